/*
 * Decides when to show a review prompt by joining two timers with a request to show it. Each
 * finished timer emits true on a replaying flow, and combining both sets the session flag in
 * ReviewPrefs. showReview turns true only after showReviewPrompt, which is gated on that flag, has
 * also emitted. The app-start timer resumes from the seconds stored by saveAppStartElapsed.
 */
package com.obveren.util.reviewprompt

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.review.ReviewPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReviewViewModel(
    private val reviewRepository: ReviewPrefs
) : ViewModel() {

    private val detailPageDelay = 8

    /**
     * With replay = 1, a timer that finished before showReview is observed still counts.
     */
    private val appStartFlow = MutableSharedFlow<Boolean>(replay = 1)

    private val detailPageFlow = MutableSharedFlow<Boolean>(replay = 1)

    private val reviewPromptFlow = MutableSharedFlow<Boolean>(replay = 1)

    // Marks the review session once both timers have reported
    private val bothReadyFlow: Flow<Boolean> = combine(appStartFlow, detailPageFlow) { startDone, detailDone ->
        reviewRepository.isReviewSession = true
        startDone && detailDone
    }

    private val appStartTimer by lazy {
        TimerUseCase(viewModelScope)
    }

    private val detailPageTimer by lazy {
        TimerUseCase(viewModelScope)
    }

    fun stopDetailPageTimer(){
        detailPageTimer.stopTimer()
    }

    /**
     * Emits only once all three flows have a value, and true only when all are true;
     * distinctUntilChanged keeps a repeated true from reaching observers again.
     */
    val showReview: LiveData<Boolean> = combine(
        reviewPromptFlow,
        bothReadyFlow
    ) { prompt, ready -> prompt && ready }
        .distinctUntilChanged()
        .asLiveData()



    fun clearReviewSession() {
        reviewRepository.isReviewSession = false
    }
    fun markReviewRequested() = reviewRepository.markReviewDate()
    fun markReviewHandled() = reviewRepository.markReviewDone()
    fun showReviewPrompt() {
        // The flag is set only inside bothReadyFlow, so calls made before both timers finish emit
        // nothing.
        if (!isReviewEligible()) return
        viewModelScope.launch { reviewPromptFlow.emit(true) }
    }

    fun startAppStartTimer() {
        // Cleared so that a new start waits for the timers again.
        reviewRepository.isReviewSession = false
        val remainingTime = reviewRepository.remainingSessionSeconds
        appStartTimer.start(remainingTime) {
            withContext(Dispatchers.Main) {
                reviewRepository.markCumulativeSession()
                appStartFlow.emit(true)
            }
        }
    }

    fun startDetailPageTimer() {
        detailPageTimer.start(detailPageDelay) {
            withContext(Dispatchers.Main) {
                detailPageFlow.emit(true)
            }
        }
    }

    fun isPromptDue(): Boolean = reviewRepository.isReviewDue
    fun isDetailThresholdMet(): Boolean = reviewRepository.isReviewDone
    fun hasReviewed(): Boolean = reviewRepository.isReviewDone
    fun isReviewEligible(): Boolean = reviewRepository.isReviewSession
    fun saveAppStartElapsed() {
        // Storing the stopped timer's result lets the next startAppStartTimer continue from it.
        val timerElapsedTime = appStartTimer.stopTimer()
        reviewRepository.remainingSessionSeconds = timerElapsedTime
    }
}
