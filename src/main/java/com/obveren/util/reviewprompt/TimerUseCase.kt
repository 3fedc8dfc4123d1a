package com.obveren.util.reviewprompt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TimerUseCase(
    private val timerScope: CoroutineScope
) {
    /**
     * For seconds = 3 this holds 3 at once, then 2, 1 and 0 one second apart; it is 0 before any
     * start.
     */
    private var secondsLeft: Int = 0
    private var job: Job? = null

    /**
     * A [Flow] that counts down from [seconds] to 0, one step per second.
     * @param seconds the amount of time this timer will go for in seconds
     */
    private fun initTimer(seconds: Int) : Flow<Int> =
        (seconds - 1 downTo 0).asFlow()
            .onEach { delay(1000L) }
            .onStart { emit(seconds) } // Emit the starting value straightaway
            .distinctUntilChanged()
            .transform { emit(it) }

    /**
     * Stops the timer and returns the number of remaining seconds.
     */
    fun stopTimer(): Int {
        job?.cancel()
        // Gives the last value collected, so a partly elapsed second still counts as left.
        return secondsLeft
    }

    /**
     * Start a timer with provided [seconds]. [onComplete] will be invoked once the timer is complete (Reached 0)
     */
    fun start(seconds: Int, onComplete: suspend () -> Unit) {
        job = timerScope.launch {
            // Collecting on Main keeps secondsLeft writes on one thread. onComplete runs only
            // when the countdown finishes, not when stopTimer cancels the job.
            withContext(Dispatchers.Main) {
                initTimer(seconds)
                    .onCompletion { cause -> if (cause == null) onComplete() }
                    .collect{  secondsLeft = it }
            }
        }
    }
}
