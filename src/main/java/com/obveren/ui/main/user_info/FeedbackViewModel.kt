/*
 * Sends per-article feedback signals to the user-info repository and remembers each accepted
 * signal by article id. sendFeedback emits into a shared flow, and feedbackStatus runs each
 * emission through the repository, then wraps the signal and its success flag in a one-shot Event.
 */
package com.obveren.ui.main.user_info

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.obveren.account.repository.UserInfoRepository
import com.obveren.content.model.RelatedArticle
import com.obveren.model.Event
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class FeedbackViewModel(
    private val userInfoRepository: UserInfoRepository,
) : ViewModel() {

    /**
     * This flow has no replay or buffer, so an emission is dropped unless a collector is active.
     * asLiveData collects only while feedbackStatus is observed.
     */
    private val signalFlow = MutableSharedFlow<Pair<RelatedArticle, String>>()

    /**
     * The map lambda runs only when the flow is collected, which happens after construction, so
     * feedbackByArticle below is initialised by then.
     */
    val feedbackStatus: LiveData<Event<Pair<String, Boolean>>> =
        signalFlow
            .map { (article, signal) ->
                val result = userInfoRepository.sendFeedback(
                    article.contentId,
                    article.siteLabel,
                    signal
                )
                // Only remember the signal once the repository accepted it
                if (result) {
                    feedbackByArticle[article.id] = signal
                }
                signal to result
            }
            .map { Event(it) }
            .asLiveData()

    private val feedbackByArticle: MutableMap<String, String> = mutableMapOf()

    fun clearFeedback() {
        feedbackByArticle.clear()
    }

    fun getFeedbackSignal(articleId: String): String? = feedbackByArticle[articleId]

    fun sendFeedback(article: RelatedArticle, signal: String) {
        viewModelScope.launch {
            signalFlow.emit(article to signal)
        }
    }

    companion object
}
