package p.haeg.adnetwork

/**
 * Outcome of one network request.
 */
enum class CallbackResult {
    FAILURE,
    FAILURE_AND_STOP,
    SUCCESS
}
