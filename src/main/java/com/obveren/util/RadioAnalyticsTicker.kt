/*
 * Keeps one background coroutine that calls onTick(10) every 10 seconds of elapsed realtime,
 * starting 10 seconds after start. The AtomicBoolean makes repeated start or stop calls no-ops,
 * and stop cancels the coroutine.
 */
package com.obveren.util

import android.os.SystemClock
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

object RadioAnalyticsTicker {
    /**
     * SupervisorJob keeps the scope usable if one ticker coroutine fails, so a later start can
     * launch again.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    private var job: Job? = null
    private val running = AtomicBoolean(false)

    fun start(onTick: (durationDeltaSeconds: Int) -> Unit) {
        if (running.compareAndSet(false, true)) {
            job = scope.launch {
                // Initial delay: start 10 seconds from now
                var lastTickTime = SystemClock.elapsedRealtime() + 10_000L
                while (isActive && running.get()) {
                    val now = SystemClock.elapsedRealtime()
                    // Ticks are scheduled from lastTickTime rather than now, so time spent in
                    // onTick does not add drift. If a tick runs long the wait clamps to zero: a 3s
                    // onTick at 10000ms still leaves the next tick at 20000ms after a 7s wait.
                    val waitMs = (lastTickTime - now).coerceAtLeast(0)
                    delay(waitMs)
                    if (!isActive || !running.get()) break
                    onTick(10)
                    lastTickTime += 10_000L // Schedule next tick 10 seconds later
                }
            }
        }
    }

    fun stop() {
        if (running.compareAndSet(true, false)) {
            job?.cancel()
            job = null
        }
    }
}
