/*
 * Runs a repeating config refresh loop on the shared scope. Each round runs the blocklist config
 * to completion, then runs all enabled services in parallel, and reports syncState through the
 * callback. The loop then waits for a wake-up signal or for the longest enabled service timeout,
 * which is two hours if there is none, before starting the next round. Starting a new loop cancels
 * the previous one.
 */
package p.haeg.adnetwork

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first

/**
 * Handle to the current loop, replaced on each start so that cancelSync reaches only the latest
 * loop.
 */
private var configSyncJob: Job? = null
private var pendingSyncJob: Job? = null
var syncState = AdResult2.SUCCESS
/**
 * With no replay or buffer, a wake-up emitted while no round is waiting on first() is dropped.
 */
private val syncChannel = MutableSharedFlow<Unit>()

internal fun cancelSync() {
    configSyncJob?.cancel()
}

internal fun wakeUpConfigSync() {
    ScopeProvider.getSharedScope().launch {
        syncChannel.emit(Unit)
    }
}

private suspend fun createTasks(
    scope: CoroutineScope,
    services: Array<out AhService>,
    callback: AdCallback,
): List<Deferred<Unit>> {
    // Each task is a child of scope, so cancelling the loop cancels it, and clearCallback runs
    // however the task ends.
    return services
        .filter { it.isEnabled() }
        .map { service ->
            scope.async<Unit> {
                service.execute(callback)
            }.also { job ->
                job.invokeOnCompletion {
                    service.clearCallback()
                }
            }
        }
}

/**
 * Example: enabled timeouts 500 and 3000 plus a disabled 9000 give 3000; no positive enabled
 * timeout gives 0.
 */
private fun computeTimeoutMillis(services: Array<out AhService>): Long {
    return services
        .mapNotNull { service ->
            val timeout = service.timeoutMillis()
            if (service.isEnabled() && timeout > 0) timeout else null
        }
        .maxOrNull() ?: 0L
}

fun createExceptionHandler(
    callbackCoroutineDispatcher: CoroutineDispatcher,
    ahCallback: AdCallback,
): CoroutineExceptionHandler {
    // An uncaught failure in the loop or its tasks is logged and reported as FAILURE_AND_STOP, and
    // that loop ends.
    return CoroutineExceptionHandler { _, throwable ->
        MibeFenLogger.logThrowable(throwable)
        invokeCallback(callbackCoroutineDispatcher, ahCallback, AdResult2.FAILURE_AND_STOP)
    }
}

fun invokeCallback(
    callbackCoroutineDispatcher: CoroutineDispatcher,
    ahCallback: AdCallback,
    result: AdResult2,
    vararg ahServices: AhService,
) {
    // Resets run on the caller's thread before onResult is dispatched.
    ahServices.forEach { it.reset() }
    ScopeProvider.getSharedScope().launch(callbackCoroutineDispatcher) {
        ahCallback.onResult(result)
    }
}

fun synchronizeConfigCoroutines(
    serviceCoroutineDispatcher: CoroutineDispatcher,
    callbackCoroutineDispatcher: CoroutineDispatcher,
    ahCallback: AdCallback,
    blocklistConfig: BlockListConfig,
    vararg ahServices: AhService
) {
    cancelSync()
    configSyncJob = ScopeProvider.getSharedScope().launch(
        serviceCoroutineDispatcher + createExceptionHandler(callbackCoroutineDispatcher, ahCallback)
    ) {
        syncState = AdResult2.SUCCESS
        while (isActive) {
            // The blocklist config finishes before any service task starts.
            createTasks(this, arrayOf(blocklistConfig), ahCallback).awaitAll()
            createTasks(this, ahServices, ahCallback).awaitAll()
            invokeCallback(callbackCoroutineDispatcher, ahCallback, syncState, *ahServices)
            // With no usable timeout this is 7,200,000 ms.
            val timeoutMillis = computeTimeoutMillis(ahServices)
                .takeIf { it > 0 }
                ?: TimeUnit.HOURS.toMillis(2)
            // Only the first round reports SUCCESS, and every later round reports
            // SUCCESS_PERIODIC.
            syncState = AdResult2.SUCCESS_PERIODIC
            try {
                // Waits until a wake-up is emitted or the timeout elapses before the next round
                pendingSyncJob = launch {
                    // A timeout cancels only this child coroutine, so join returns and the next
                    // round begins.
                    withTimeout(timeoutMillis) {
                        syncChannel.first()
                    }
                }
                pendingSyncJob?.join()
            } catch (e: Exception) {
                MibeFenLogger.logThrowable(e)
            }
        }
    }
}
