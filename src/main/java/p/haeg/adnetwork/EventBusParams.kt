/*
 * Pairs an event with a callback that clearCallback drops by setting it to null.
 */
package p.haeg.adnetwork

data class EventBusParams<T>(
    val event: AdEvent,
    var callback: ((T) -> Unit)?
) {
    fun clearCallback() {
        callback = null
    }
}
