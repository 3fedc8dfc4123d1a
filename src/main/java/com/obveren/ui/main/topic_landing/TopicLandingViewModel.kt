/*
 * Drives a topic landing screen: callers push the topic id, page index, sort filter and trending
 * flag into replaying shared flows, and the view model turns them into repository loads exposed as
 * LiveData. The topic page reloads whenever the topic, page or sort filter is emitted, and
 * flatMapLatest cancels any older load. Follow state is fetched once fetchData has run, the user
 * is signed in and topic details have settled; a successful follow or unfollow overrides it. The
 * topic id, page index and sort filter must each be set once before page data can load, because
 * combine waits for every source.
 */
package com.obveren.ui.main.topic_landing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.obveren.account.repository.AuthenticationRepository
import com.obveren.account.repository.UserInfoRepository
import com.obveren.content.repository.TopicLandingRepository
import com.obveren.content.repository.TrendingTopicsRepository
import com.obveren.model.Event
import com.obveren.model.Status
import com.obveren.ui.main.sort_filter.SortFilter
import app.user.action.FollowItem
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import result.ResultSuccess
import kotlinx.coroutines.flow.shareIn
import app.settings.prefs.TextSizePreferences

/**
 * flatMapLatest and mapLatest are experimental coroutine APIs, hence the opt-in.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class TopicLandingViewModel(
    val topicLandingRepository: TopicLandingRepository,
    trendingTopicsRepository: TrendingTopicsRepository,
    authenticationRepository: AuthenticationRepository,
    val userInfoRepository: UserInfoRepository,
    textSizeRepository: TextSizePreferences
) : ViewModel() {

    /**
     * The Triple holds the topic id, isVideoProgram and isCategory, in that order; replay = 1
     * keeps the latest value for combine and flatMapLatest subscribers that start later.
     */
    private val topicIdFlow = MutableSharedFlow<Triple<String, Boolean, Boolean>>(replay = 1)
    private val pageIndexFlow = MutableSharedFlow<Int>(replay = 1)
    private val sortFilterFlow = MutableSharedFlow<SortFilter>(replay = 1)
    private val needToFetchTrendingFlow = MutableSharedFlow<Boolean>(replay = 1)

    /**
     * Shared eagerly, but nothing loads until setNeedToFetchTrending emits; loadingStatus also
     * stays silent until then.
     */
    private val trendingTopics = needToFetchTrendingFlow.flatMapLatest { flag ->
            trendingTopicsFlow(flag, trendingTopicsRepository)
        }.shareIn(viewModelScope, SharingStarted.Eagerly, replay = 1)

    /**
     * The page index is dropped here and read from the pageIndex field. setPageIndex writes that
     * field before emitting, so both hold the same value. Shared flows don't skip repeated values,
     * so re-emitting page 2 still starts a fresh load.
     */
    private val topicLandingState = combine(topicIdFlow, pageIndexFlow, sortFilterFlow)
    { topicId, _, sortFilter ->
        Pair(topicId, sortFilter)
    }.flatMapLatest {
        val topicId = it.first.first
        val sortFilter = it.second
        topicLandingRepository.getTopicLanding(topicId, it.first.second, it.first.third, pageIndex, sortFilter)
    }.map {
        // Errors are posted as a side effect and the resource is still passed on, so loadingStatus
        // also sees it.
        it.error?.let { error -> errorLiveData.postValue(error) }
        it
    }.shareIn(viewModelScope, SharingStarted.Lazily, replay = 1)

    private var pageIndex = 0

    /**
     * LOADING while either the topic page or the trending topics are still loading, SUCCESS once
     * both have loaded, else ERROR.
     */
    val loadingStatus = combine(topicLandingState, trendingTopics)
    { topicLanding, trending ->
        TopicLandingViewModelLoadingStatus1.invoke(topicLanding, trending)
    }.asLiveData()

    val errorLiveData = MutableLiveData<Throwable>()
    /**
     * Each new error is wrapped in its own Event for the observer.
     */
    val errorEvent = errorLiveData.map {
        Event(it)
    }

    private val fetchDataFlow = MutableSharedFlow<Unit>(replay = 1)

    /**
     * The field is set synchronously so a load triggered by this emission already reads the new
     * index.
     */
    fun setPageIndex(index: Int) {
        pageIndex = index
        viewModelScope.launch {
            pageIndexFlow.emit(index)
        }
    }

    fun setSortFilter(sortFilter: SortFilter) {
        viewModelScope.launch {
            sortFilterFlow.emit(sortFilter)
        }
    }

    fun setTopicId(id: String, isVideoProgram: Boolean, isCategory: Boolean) {
        viewModelScope.launch {
            topicIdFlow.emit(
                Triple(id, isVideoProgram, isCategory)
            )
        }
    }

    /**
     * Topic details load eagerly for every topic id, whether or not anything observes them; the
     * handler is called with the view model itself.
     */
    private val followingFlow = topicIdFlow.flatMapLatest {
            topicLandingRepository.getTopicDetails(it.first).onEach { resource -> handleFollowResource(this, resource) }
        }.shareIn(viewModelScope, SharingStarted.Eagerly, replay = 1)

    private val followingLiveData = followingFlow.mapNotNull { it.data }.asLiveData()

    var followItem: FollowItem? = null
        private set

    fun applyFollowItem(item: FollowItem?) {
        followItem = item
    }

    /**
     * Emits true to follow and false to unfollow. With no replay, a value reaches only the
     * collectors active at that moment. The eager followStateFlow keeps both result flows
     * collecting.
     */
    private val followChangedFlow = MutableSharedFlow<Boolean>()

    private val addFollowResultFlow = followChangedFlow
        .filter { it }
        .mapLatest {
            // With no followItem the result is null and filterNotNull drops it, so no event fires.
            // Otherwise the result is true only when the repository's data is exactly true.
            followItem?.let {
                userInfoRepository.addFollowedTopic(it).data == true
            }
        }.filterNotNull()
        .shareIn(viewModelScope, SharingStarted.Lazily)

    val addFollowEvent = addFollowResultFlow.asLiveData().map {
        Event(it)
    }

    private val removeFollowResultFlow = followChangedFlow
        .filter { !it }
        .mapLatest {
            followItem?.let {
                userInfoRepository.removeFollowedTopic(it).data == true
            }
        }.filterNotNull()
        .shareIn(viewModelScope, SharingStarted.Lazily)

    val removeFollowEvent = removeFollowResultFlow.asLiveData().map {
        Event(it)
    }

    /**
     * Only ResultSuccess counts as signed in; every other auth state maps to false.
     */
    private val authStateShared = authenticationRepository.authStateFlow.map {
        it is ResultSuccess
    }.shareIn(viewModelScope, SharingStarted.Eagerly, replay = 1)

    /**
     * Re-checked on every fetchData call and every login or logout; nothing is emitted before the
     * first fetchData, nor before the topic's details (which set followItem) have loaded or failed.
     */
    private val followStatusFlow = combine(
        fetchDataFlow, authStateShared, followingFlow.filter { it.status != Status.LOADING }
    ) { _, isLoggedIn, _ ->
        isLoggedIn
    }.flatMapLatest { isLoggedIn ->
        val item = followItem
        // A missing followItem or a signed-out user yields false without a repository call.
        if (item != null && isLoggedIn) {
            TopicLandingViewModelFollowStatusMap(userInfoRepository.fetchFollowedTopics(), this@TopicLandingViewModel, true).map { it.second }
        } else {
            flowOf(false)
        }
    }.shareIn(viewModelScope, SharingStarted.Lazily, replay = 1)

    // Successful follow/unfollow results override the fetched follow status
    private val followStateFlow = merge(
        followStatusFlow,
        addFollowResultFlow.filter { isFollowed -> isFollowed }.map { true },
        removeFollowResultFlow.filter { unfollowed -> unfollowed }.map { false }
    ).shareIn(viewModelScope, SharingStarted.Eagerly, replay = 1)

    val followState = followStateFlow.asLiveData()

    /** Whether a user is signed in, and whether they follow this topic. */
    val uiState = combine(authStateShared, followStateFlow) { isLoggedIn, isFollowed -> isLoggedIn to (isFollowed == true) }.asLiveData()

    /**
     * Emits only after followStateFlow has a value, which normally needs fetchData, plus non-null
     * page data and a text size.
     */
    val data = combine(
        followStateFlow.map { it == true },
        topicLandingState.map { it.data }.filterNotNull(),
        textSizeRepository.textSizeFlow
    ) { isFollowing, topicData, textSize ->
        TopicLandingViewModelData3.create(isFollowing, topicData, textSize)
    }.asLiveData()

    fun removeFollowedTopic() {
        viewModelScope.launch {
            followChangedFlow.emit(false)
        }
    }

    fun addFollowedTopic() {
        viewModelScope.launch {
            followChangedFlow.emit(true)
        }
    }

    /**
     * Re-emitting the current page index forces the page to reload. The fetchDataFlow emission
     * makes the follow status check again.
     */
    fun fetchData() {
        setPageIndex(pageIndex)
        viewModelScope.launch {
            fetchDataFlow.emit(Unit)
        }
    }

    fun setNeedToFetchTrending(needToFetch: Boolean) {
        viewModelScope.launch {
            needToFetchTrendingFlow.emit(needToFetch)
        }
    }

}
