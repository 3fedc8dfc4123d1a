/*
 * Drives the my-feed tab. An authentication check or a change in followed topics reloads the
 * first-time flag and the user info. That load feeds LiveData for the feed state, the followed
 * topics and the manage-interests button. Clicks are turned into one-shot Event LiveData.
 * checkAuthenticationWhenEnter must wait for the check flow to have a subscriber before it emits,
 * because that flow drops emits while nobody collects it.
 */
package com.obveren.ui.main.tab.my_feed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.obveren.account.repository.AuthenticationRepository
import com.obveren.account.repository.UserInfoRepository
import com.obveren.app_config.AppConfig
import com.obveren.model.Event
import com.obveren.model.Resource
import app.search.SearchResult.Hit
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import result.ResultSuccess
import app.user.model.UserInfoState

@OptIn(ExperimentalCoroutinesApi::class)
class MyFeedViewModel(
    authenticateRepo: AuthenticationRepository,
    appConfig: AppConfig,
    private val userInfoRepository: UserInfoRepository
) : ViewModel() {
    /**
     * Shared eagerly with replay 1, so the latest auth state is held from construction on. This
     * lets first() in checkAuthenticationWhenEnter read it without waiting for UI observers.
     */
    private val authenticationStateFlow = authenticateRepo.authStateFlow
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1)
    /**
     * Has no replay, so an emit made while nothing collects is lost.
     */
    private val authenticationCheckFlow = MutableSharedFlow<Unit>()
    /**
     * Replay 1 keeps the last change, so a collector that arrives later still sees it and triggers
     * a reload.
     */
    private val topicFollowingChangedFlow = MutableSharedFlow<Boolean>(replay = 1)
    private val _topicSelectedEvent = MutableLiveData<Event<String>>()
    val topicSelectedEvent: LiveData<Event<String>> = _topicSelectedEvent
    private val _hitEvent = MutableLiveData<Event<Hit>>()
    val hitEvent: LiveData<Event<Hit>> = _hitEvent

    /**
     * combine emits nothing until both sources have emitted, so results start only after the first
     * check. After that, each check or auth-state change yields true only when the state is
     * ResultSuccess.
     */
    @Suppress("EXPERIMENTAL_API_USAGE")
    private val authenticationResultFlow: Flow<Boolean> = combine(authenticationCheckFlow, authenticationStateFlow) { _, result ->
        result is ResultSuccess
    }.shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)
    val authenticationResultLiveData: LiveData<Event<Boolean>> =
        authenticationResultFlow.map { Event(it) }.asLiveData()

    // Reload the feed info after a successful authentication check or a change in followed topics
    private val resultOrTopicChanged = merge(authenticationResultFlow, topicFollowingChangedFlow)
    /**
     * Only true values start a load, and flatMapLatest cancels a running load when a new trigger
     * arrives. Missing data in a success is defaulted: the first-time flag becomes true and the
     * user info becomes an empty UserInfoState.
     */
    @Suppress("EXPERIMENTAL_API_USAGE")
    private val myFeedInfoFlow =
        resultOrTopicChanged.filter { it }.flatMapLatest {
            combine(
                appConfig.isFirstTimeShowingMyFeedFlow,
                userInfoRepository.fetchUserInfo()
            ) { firstTimeShowingResult, userInfoResult ->
                when {
                    Resource.isSuccess(firstTimeShowingResult) &&
                        Resource.isSuccess(userInfoResult) -> Resource.success(
                        Pair(
                            firstTimeShowingResult.data ?: true,
                            userInfoResult.data ?: UserInfoState(emptyList(), emptyList())
                        )
                    )
                    // An error from the first-time flag is checked before a user-info error, and a
                    // missing error becomes a bare Throwable.
                    Resource.isError(firstTimeShowingResult) -> Resource.error(
                        firstTimeShowingResult.error ?: Throwable(),
                        null
                    )
                    Resource.isError(userInfoResult) -> Resource.error(userInfoResult.error ?: Throwable(), null)
                    else -> {
                        // Reached when neither source errored but they did not both succeed, for
                        // example while one is still loading.
                        Resource.error(Throwable("UNKNOWN"), null)
                    }
                }
            }
        }
            .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)

    val myFeedInfoLiveData = myFeedInfoFlow
        .map {
            // Data is built only when the subscriptions are known. A success with the first-time
            // flag true and no subscriptions gives Pair(true, false), while an error gives null
            // data.
            val firstTimeShowing = it.data?.first
            val hasFollowingTopic = it.data?.second?.subscriptions?.isNotEmpty()
            Event(
                Resource(
                    it.status,
                    hasFollowingTopic?.let { Pair(firstTimeShowing, it) },
                    it.error
                )
            )
        }
        .asLiveData()

    /**
     * Only successful loads pass through, so an error keeps the last published topic list.
     */
    private val followedTopicsFlow = myFeedInfoFlow
        .filter { Resource.isSuccess(it) }
        .map { result -> result.data?.second?.subscriptions ?: emptyList() }
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)
    /**
     * distinctUntilChanged skips a reload that returns an equal list, so observers get no repeat
     * event.
     */
    val followedTopicsLiveData = followedTopicsFlow.distinctUntilChanged()
        .map { Event(it) }
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)
        .asLiveData()

    private val isShowingFollowingFlow = MutableStateFlow(true)
    val isShowingFollowingLiveData = isShowingFollowingFlow.asLiveData()

    // The button is hidden only while the following tab shows no followed topics
    val showMyFeedManageInterestsButton = combine(
        followedTopicsFlow,
        isShowingFollowingFlow
    ) { topic, isShowingFollowing ->
        if (isShowingFollowing) topic.isNotEmpty() else true
    }.asLiveData()

    private val _manageInterestsEvent = MutableLiveData<Event<Unit>>()
    val manageInterestsEvent: LiveData<Event<Unit>> = _manageInterestsEvent

    private val navigateEvent = MutableLiveData<Event<Unit>>()
    val navigate: LiveData<Event<Unit>> get() = navigateEvent

    fun onHitClicked(hit: Hit) {
        _hitEvent.value = Event(hit)
    }

    fun onManageInterestsClicked() {
        _manageInterestsEvent.value = Event(Unit)
    }

    fun onTopicSelected(topicId: String) {
        _topicSelectedEvent.value = Event(topicId)
    }

    fun onTopicFollowingChanged() {
        viewModelScope.launch {
            topicFollowingChangedFlow.emit(true)
        }
    }

    fun setIsShowingFollowing(isShown: Boolean) {
        // A MutableStateFlow ignores a value equal to its current one, so setting the same value
        // again emits nothing.
        viewModelScope.launch {
            isShowingFollowingFlow.emit(isShown)
        }
    }

    fun checkAuthenticationResult() {
        viewModelScope.launch {
            authenticationCheckFlow.emit(Unit)
        }
    }

    fun checkAuthenticationWhenEnter() {
        viewModelScope.launch {
            // When the user is not authenticated, a navigate event is sent instead of a feed load.
            if (authenticationStateFlow.first() !is ResultSuccess) {
                navigateEvent.value = Event(Unit)
            } else {
                // Sent once the feed's observers collect (from STARTED), as an emit before is dropped.
                authenticationCheckFlow.subscriptionCount.first { it > 0 }
                authenticationCheckFlow.emit(Unit)
            }
        }
    }
}
