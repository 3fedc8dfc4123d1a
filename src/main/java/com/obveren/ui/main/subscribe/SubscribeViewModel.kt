package com.obveren.ui.main.subscribe

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import com.obveren.account.repository.AuthenticationRepository
import com.obveren.content.model.Newsletter
import com.obveren.content.repository.SubscribeRepository
import com.obveren.core.Four
import com.obveren.model.Event
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class SubscribeViewModel(
    authenticationRepository: AuthenticationRepository,
    private val subscribeRepository: SubscribeRepository,
) : ViewModel() {
    /**
     * replay = 1 keeps the last request until it is taken up, after which the replay cache is
     * cleared so a new collection of this flow does not run that subscription again.
     */
    private val requests = MutableSharedFlow<Newsletter>(
        replay = 1,
        extraBufferCapacity = Channel.UNLIMITED,
    )
    /**
     * map handles requests in order, so every request yields a result.
     */
    private val resultFlow = requests.map {
        requests.resetReplayCache()
        // first() reads the current auth state once per request instead of following later
        // changes.
        val authOutcome = authenticationRepository.authStateFlow.first()
        val flow = subscribeRepository.subscribeNewsletter(it, authOutcome)
        // Missing data counts as failure, with an empty message.
        val result = (flow.data?.first == true)
        val message = flow.data?.second ?: ""
        Four<Boolean, String, Int, String?>(
            first = result,
            second = message,
            third = it.position,
            fourth = it.componentId,
        )
    }

    val results: LiveData<Event<Four<Boolean, String, Int, String?>>> =
        resultFlow.asLiveData().map {
            Event(it)
        }

    fun submitNewsletter(data: Newsletter) {
        requests.tryEmit(data)
    }
}
