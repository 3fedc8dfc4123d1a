package p.haeg.adnetwork

/**
 * One remote configuration the SDK keeps up to date (block list, SDK config, A/B tests, web
 * wrapper). Each round the config synchroniser fetches every enabled service, drops a service's
 * waiting callback once its fetch ends, resets all of them before reporting the round's result, and
 * waits for the longest timeout among them before the next round.
 */
interface AhService {
    /** Whether the service takes part in the next round. */
    fun isEnabled(): Boolean

    /** Fetches the config (or falls back to the cached one) and applies it. */
    suspend fun fetchConfig(callback: AdCallback): AdResult2

    /**
     * The synchroniser's task: fetches the config, and fails the task when the fetch reports a
     * missing config (FAILURE_AND_STOP), so the round stops and its handler reports that outcome.
     */
    suspend fun execute(callback: AdCallback) {
        if (fetchConfig(callback) == AdResult2.FAILURE_AND_STOP) {
            throw IllegalStateException("${javaClass.simpleName}: no config")
        }
    }

    /** Drops the callback waiting for the fetch. */
    fun clearCallback()

    /** How long until the service wants its next fetch, in ms; 0 for no preference. */
    fun timeoutMillis(): Long = 0L

    /** Called on every service before a round's result is reported. */
    fun reset() {}

    /** Takes the service out of later rounds. */
    fun disable() {}
}
