/*
 * Keeps a sliding window of recent polling durations and estimates the next one as their mean,
 * truncated to a whole Long.
 */
package p.haeg.adnetwork

internal data class DynamicPollerStats(
    val polling_durations: MutableList<Long> = mutableListOf(),
) {

    fun recordDuration(duration: Long) {
        polling_durations.add(duration)
        // Drops the oldest entry once the size passes maxStats; only one entry is removed per
        // call.
        if (polling_durations.size > AdNetworkManager.getDefaultInstance().maxStats) polling_durations.removeAt(
            0
        )
    }

    fun getEstimatedDuration(customMs: Long): Long {
        if (polling_durations.isEmpty()) return customMs
        return polling_durations.average().toLong()
    }
}
