package p.haeg.adnetwork

/**
 * Outcome of loading the SDK configuration.
 */
enum class AdResult2 {
    FAILURE_AND_STOP,
    SUCCESS,
    SUCCESS_PERIODIC
}
