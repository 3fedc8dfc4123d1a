/*
 * Polls a content supplier on a coroutine until it returns a non-null value, the attempt cap is
 * reached or the timeout passes, then hands the result to a callback. start launches the job: it
 * picks a first wait from stored timing stats, polls with growing waits, delivers the result on
 * the callback dispatcher and then saves how long the poll took. A watchdog job cancels the poll
 * just after the timeout as a backstop. Timing stats persist across instances under a key built
 * from the log tag.
 */
package p.haeg.adnetwork

import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.atomic.AtomicInteger

@Instrumented
internal class DynamicPoller<T> private constructor(private val params: PollerConfig) {

    companion object {
        /**
         * Builds a poller and starts it at once, so the returned instance is already polling.
         */
        fun <T> create( dynamicPollerParams: PollerConfig, content: () -> T?, callback: (T?) -> Unit): DynamicPoller<T> =
            DynamicPoller<T>(dynamicPollerParams).start(content, callback)
    }

    private var startJob: Job? = null
    private var watchdogJob: Job? = null
    /**
     * Wait before the next content call: seeded from config, replaced in start by the stored
     * estimate and grown by adjustDuration.
     */
    private var defaultDuration: Long = params.initialDelayMs
    /**
     * Loaded by resolveDuration and written by saveDuration; it stays null when there is no
     * storage key, which turns saving off.
     */
    private var stats: DynamicPollerStats? = null
    private val attempts = AtomicInteger(0)
    /**
     * Null unless a log tag is configured, so timing stats are kept only for tagged pollers.
     */
    private var storageKey: String? = null

    init {
        params.logTag?.let {
            storageKey = "dynamic_poller_durations_$it"
        }
    }

    /**
     * Cancelling the job means ensureActive in start throws before saveDuration, so an interrupted
     * poll is never recorded.
     */
    fun stop() {
        startJob?.cancel()
        startJob =  null
        cancelWatchdog()
    }

    private fun isWithinAttemptLimit(): Boolean {
        // True once attempts has reached maxIteration; a maxIteration below 1 sets no cap, so
        // polling runs until a result arrives or the timeout hits.
        return 1 <= params.maxIteration && params.maxIteration <= attempts.get()
    }

    private fun startWatchdog() {
        watchdogJob = params.coroutineScope.launch {
            // Ensure the poller doesn't exceed the alotted time
            delay(params.timeoutMs + 2)
            startJob?.cancel()
        }
    }

    private fun resolveDuration(): Long {
        // With a key, loads the stored JSON stats and returns their estimate; if none are stored,
        // fresh stats are created so a later successful poll gets recorded.
        storageKey?.let { key ->
            if (key.isBlank())
                return defaultDuration
            stats = LocalStorage.peekInstance().getString(key, null)?.let { sJs ->
                GsonInstrumentation.fromJson(Gson(), sJs, DynamicPollerStats::class.java)
            }
            stats?.let { return it.getEstimatedDuration(defaultDuration) }
            stats = DynamicPollerStats()
            return defaultDuration
        }
        return defaultDuration
    }

    private fun saveDuration(duration: Long) {
        // A negative duration marks a poll that produced no result, so nothing is recorded for it.
        if (duration < 0) return
        storageKey?.let { key ->
            if (!key.isBlank()) {
                stats?.apply {
                    recordDuration(duration)
                    val statsJson = GsonInstrumentation.toJson(Gson(), this)
                    LocalStorage.peekInstance().putStringAsync(storageKey!!, statsJson)
                }
            }
        }
    }

    fun start(content: () -> T?, callback: (T?) -> Unit): DynamicPoller<T> = apply {
        startJob = params.coroutineScope.launch(params.pollerDispatcher) {
            // The first wait is never longer than timeoutMs - 100, e.g. 2900 ms for a 3000 ms
            // timeout.
            defaultDuration = resolveDuration().coerceAtMost(params.timeoutMs - 100)
            val (result, duration) = startPollingWithTimeoutAndMeasureDuration(content)
            if(params.pollerDispatcher == params.callbackDispatcher) {
                        deliverResult(result, duration, callback)
            } else {
                // Switch to callback thread for the invoke
                withContext(params.callbackDispatcher) {
                    deliverResult(result, duration, callback)
                }
            }
            // If stop or the watchdog cancelled the job by now, this throws and the duration is
            // not saved.
            ensureActive()
            saveDuration(duration)
        }
    }

    private fun deliverResult(result: T?, duration: Long, callback: (T?) -> Unit) {
        validateResult(result, duration)
        // Invoke callback on the callbackDispatcher thread
        callback(result)
    }

    private fun validateResult(result: T?, duration: Long) {
        result?.let { }
    }

    private suspend fun startPollingWithTimeoutAndMeasureDuration(content: () -> T?): Pair<T?, Long> {
        val startTime = System.currentTimeMillis()
        val result = startPollingWithTimeout(content)
        val duration = System.currentTimeMillis() - startTime
        cancelWatchdog()
        // Polls with no result report -1 so saveDuration ignores them; a result found after 450 ms
        // reports 450.
        return result to (if (result != null) duration else -1)
    }

    private suspend fun startPollingWithTimeout(content: () -> T?): T? =
        withTimeoutOrNull(params.timeoutMs) {
            startWatchdog()
            if (!isActive) return@withTimeoutOrNull null
            var result: T?
            delay(defaultDuration)
            do {
                result = content.invoke()
                if (result != null) break
                defaultDuration = adjustDuration(defaultDuration, params.delayMultiplier)
                // adjustDuration has already counted this attempt, so with maxIteration 3 the loop
                // stops after the third empty result.
                if (isWithinAttemptLimit() || !isActive) break  // Stop polling after max attempts
                delay(defaultDuration)
            } while (true)
            result
        }

    private fun adjustDuration(duration: Long, multiplier: Int): Long {
        attempts.incrementAndGet()
        // Every multiplier-th attempt doubles the wait; with multiplier 2 and 100 ms the waits run
        // 100, 200, 200, 400. A zero wait becomes the attempt count so it can start growing.
        return if (attempts.get() % multiplier == 0) {
            if (duration == 0L) attempts.get().toLong() else duration * 2
        } else duration
    }

    private fun cancelWatchdog() {
        watchdogJob?.cancel()
        watchdogJob = null
    }

    /**
     * On the main thread it returns at once when allowed and throws otherwise; elsewhere it blocks
     * until the polling job, including callback and save, completes.
     */
    fun waitHereToFinish(allowMainThread: Boolean = true) {
        runSafely {
            if (MediationUtils.isMainThread()) {
                if (allowMainThread) return@runSafely
                throw IllegalStateException("waitHereToFinish() cannot be called from main thread as it would block the UI and cause ANR. Use a background thread instead!")
            }
            runBlocking { startJob?.join() }
        }
    }
}
