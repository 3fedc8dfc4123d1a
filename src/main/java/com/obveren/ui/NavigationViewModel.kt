/*
 * Relays navigation requests between screens: callers push pending, secondary and plain actions,
 * refresh signals, search keywords and deep links into private inputs, and observers read them
 * back as LiveData or flows, mostly wrapped in Event. Deep link intents are resolved through the
 * repository in viewModelScope and emitted into one replaying shared flow. That flow is split by
 * URI scheme into a web-link stream and an app-link stream. resetDeeplinkCache clears the replay
 * so later collectors do not receive an old link.
 */
package com.obveren.ui

import android.content.Intent
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.navigation.DeepLinkInfo
import com.obveren.app_config.AppConfig
import com.obveren.model.Event
import com.obveren.settings.repository.DeeplinkRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class NavigationViewModel(
    appConfig: AppConfig,
    private val sharePref: SharedPreferences,
    private val deeplinkRepository: DeeplinkRepository
) : ViewModel() {
    /**
     * Fed by postPendingAction and setPendingAction through postValue, so callers on any thread
     * are accepted; it backs both pendingActions and bookmarkUpdates.
     */
    private val pendingActionInput = MutableLiveData<PendingAction>()

    /** Bookmark requests (pending action 1, the bookmark saved after sign-in) as they are posted. */
    val bookmarkUpdates = pendingActionInput.asFlow().filter { it.requestCode == 1 }

    private val pendingActions: LiveData<Event<PendingAction>> =
        pendingActionInput.map { pendingAction ->
            Event(pendingAction)
        }

    private val secondaryActionInput = MutableLiveData<PendingAction>()

    private val secondaryActions: LiveData<Event<PendingAction>> =
        secondaryActionInput.map { event ->
            Event(event)
        }

    private val keywordsInput = MutableLiveData<String>("")

    /**
     * Observers are not notified when the same keyword string is set twice in a row; the initial
     * value is the empty string.
     */
    private val keywords = keywordsInput.distinctUntilChanged()

    /**
     * replay = 1 hands the latest deep link to a collector that subscribes after it was emitted,
     * and the extra buffer slot lets emit return without waiting on a slow collector while the
     * slot is free.
     */
    private val deeplinkFlow = MutableSharedFlow<Pair<DeepLinkInfo, Intent>>(
        replay = 1,
        extraBufferCapacity = 1
    )

    /**
     * Passes only http or https intents and pairs each link with the first value of
     * appConfig.appInfoFlow, so emission suspends until that flow produces a value; elements whose
     * contentIfNotHandled is null are dropped.
     */
    val webLinkFlow = deeplinkFlow.asSharedFlow()
        .filter { (_, intent) ->
            intent.scheme == "http" || intent.scheme == "https"
        }.map { (pair, _) ->
            pair to appConfig.appInfoFlow.first()
        }.map { event ->
            Event(event)
        }.mapNotNull {
            it.contentIfNotHandled
        }

    /**
     * Scheme comparison is exact string equality, and this stream emits the Intent itself rather
     * than the DeepLinkInfo.
     */
    val appLinkFlow = deeplinkFlow.asSharedFlow()
        .filter { (_, intent) ->
            intent.scheme == "berita"
        }
        .map { (_, intent) ->
            Event(intent)
        }.mapNotNull {
            it.contentIfNotHandled
        }

    private val deeplinkInput = MutableLiveData<DeepLinkInfo?>()

    /**
     * A null published deep link is wrapped and unwrapped like any other value, so observers can
     * receive null.
     */
    private val deeplinkEvents: LiveData<DeepLinkInfo?> =
        deeplinkInput.map { deeplink ->
            Event(deeplink)
        }.map { event ->
            event.contentIfNotHandled
        }

    fun handleDeepLinkIntent(intent: Intent) {
        viewModelScope.launch {
            // An intent without data passes a null path here and a null URL into DeepLinkInfo; the
            // pair arrives as type then id, while the constructor takes the id first.
            val (deeplinkType, deeplinkId) = deeplinkRepository
                .getDeeplinkMetaData(intent.data?.path)

            val deepLinkInfo = DeepLinkInfo(
                deeplinkId,
                deeplinkType,
                intent.data?.toString()
            )
            deeplinkFlow.emit(deepLinkInfo to intent)
        }
    }

    fun getDeeplinkEvents() = deeplinkEvents

    private val actionInput = MutableLiveData<PendingAction>()

    private val actionEvents: LiveData<Event<PendingAction>> = actionInput.map { pendingAction ->
        Event(pendingAction)
    }

    private val refreshInput = MutableLiveData<Event<Unit>>()

    private val refreshEvents: LiveData<Event<Unit>> = refreshInput

    private val menuInput = MutableLiveData<Event<Unit>>()

    private val menuEvents: LiveData<Event<Unit>> = menuInput

    private val refreshSignal = MutableLiveData<Event<Unit>>()

    /**
     * Written by requestRefresh with setValue, so that call must run on the main thread.
     */
    val refreshSignals: LiveData<Event<Unit>> = refreshSignal

    private val homeInput = MutableLiveData<Boolean>()

    /**
     * Each Boolean becomes an Event and passes through a flow round-trip before being re-exposed
     * as LiveData.
     */
    val homeState: LiveData<Event<Boolean>> = homeInput.map { isHome ->
        Event(isHome)
    }.asFlow().asLiveData()

    fun getMenuEvents(): LiveData<Event<Unit>> = menuEvents

    fun getPendingActions(): LiveData<Event<PendingAction>> = pendingActions

    fun postPendingAction(pendingAction: PendingAction) {
        pendingActionInput.postValue(pendingAction)
    }

    fun setPendingAction(pendingAction: PendingAction) = postPendingAction(pendingAction)

    fun getActionEvents(): LiveData<Event<PendingAction>> = actionEvents

    fun getSecondaryActions(): LiveData<Event<PendingAction>> = secondaryActions

    fun requestRefresh() {
        refreshSignal.value = Event(Unit)
    }

    fun getRefreshEvents(): LiveData<Event<Unit>> = refreshEvents

    fun requestHomeAction() {
        // Request codes 5 and 6 both go to actionInput and reach observers through
        // getActionEvents.
        postAction(PendingAction(5))
    }

    fun getKeywords(): LiveData<String> = keywords

    fun requestMenuAction() {
        postAction(PendingAction(6))
    }

    fun postSecondaryAction(pendingAction: PendingAction) {
        secondaryActionInput.postValue(pendingAction)
    }

    fun postAction(pendingAction: PendingAction) {
        actionInput.postValue(pendingAction)
    }

    fun resetDeeplinkCache() {
        viewModelScope.launch {
            // Clear the replayed deep link after a short delay.
            delay(200)
            // A deep link emitted during the 200 ms wait is also cleared from the replay.
            deeplinkFlow.resetReplayCache()
        }
    }

    fun publishDeeplink(deeplinkInfo: DeepLinkInfo?) {
        // Uses setValue, unlike the other posting methods, so it must be called on the main
        // thread.
        deeplinkInput.value = deeplinkInfo
    }

    fun setSearchKeywords(keywords: String) {
        keywordsInput.postValue(keywords)
    }

}
