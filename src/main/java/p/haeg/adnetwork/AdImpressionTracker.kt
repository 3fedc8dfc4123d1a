/*
 * Hands each impression id to a newly built AbNormalAdChecker, and keeps one enabled flag in the
 * companion, so every instance shares the same value.
 */
package p.haeg.adnetwork

internal class AdImpressionTracker : DefaultAdapter2() {

    fun recordImpression(impressionId: String) {
        AbNormalAdChecker(null).checkImpression(impressionId)
    }

    companion object {
        private var enabled = false

        fun setEnabled(value: Boolean) {
            enabled = value
        }

        fun isEnabled(): Boolean {
            return enabled
        }

        private val impressionData = mutableMapOf<Any, MutableMap<Any, Any>>()
    }
}
