/*
 * Backs a screen that refreshes trending topics and saves the topics a user follows, and exposes
 * the results as LiveData. Each action emits into a shared flow. flatMapLatest turns that into a
 * run that reports loading and then a result, shared lazily in viewModelScope. The two loading
 * states merge into one boolean. The topic list itself is read from the repository's own flow.
 */
package com.obveren.ui.main.tab.my_feed.personalize_interests

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.obveren.account.repository.UserInfoRepository
import com.obveren.app_config.AppConfig
import com.obveren.content.model.Topic
import com.obveren.content.repository.TrendingTopicsRepository
import com.obveren.model.Resource
import app.user.action.FollowItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class PersonalizeInterestsViewModel(
    trendingTopicsRepo: TrendingTopicsRepository,
    userInfoRepository: UserInfoRepository,
    private val appConfig: AppConfig
) : ViewModel() {

    /**
     * With Lazily collection starts only once a LiveData built on these flows is observed. The
     * trending fetch, which the screen asks for before that, is replayed; a following update sent
     * while nothing collects is dropped.
     */
    private val trendingTopicsTrigger = MutableSharedFlow<Unit>(replay = 1)
    /**
     * With no replay or buffer, emitting while something collects suspends until each collector
     * has taken the list.
     */
    private val followingTopicsUpdates = MutableSharedFlow<List<FollowItem>>()

    /**
     * flatMapLatest cancels a fetch still running when a new trigger arrives, so only the newest
     * fetch reports.
     */
    private val trendingTopicsFlow = trendingTopicsTrigger.flatMapLatest {
        flow {
            emit(Resource.loading(null))
            try {
                trendingTopicsRepo.fetchTrendingTopics()
                // Success carries only Unit; the fetched topics reach the screen through
                // trendingTopicsLiveData.
                emit(Resource.success(Unit))
            } catch (e: Throwable) {
                // A failure becomes an error Resource inside the inner flow, so the shared flow
                // stays alive for later triggers.
                emit(Resource.error(e, null))
            }
        }
    }.shareIn(viewModelScope, SharingStarted.Lazily)

    private val followingTopicsFlow = followingTopicsUpdates.flatMapLatest {
        flow {
            emit(Resource.loading(null))
            // Whatever Resource the repository returns is passed on after the loading marker.
            emit(userInfoRepository.updateSubscriptionIds(it))
        }
    }.shareIn(viewModelScope, SharingStarted.Lazily)

    val followingTopicsLiveData = followingTopicsFlow.distinctUntilChanged().asLiveData()

    // True while either the trending topics fetch or the following topics update is loading
    val loadingStateLiveData =
        combine(
            trendingTopicsFlow.map { Resource.isLoading(it) }.onStart { emit(false) },
            followingTopicsFlow.map { Resource.isLoading(it) }.onStart { emit(false) }
        ) { trending, following -> trending || following }
            .distinctUntilChanged()
            .asLiveData()

    val trendingTopicsLiveData = trendingTopicsRepo.getTrendingTopics().distinctUntilChanged().asLiveData()

    fun fetchTrendingTopics() {
        viewModelScope.launch {
            trendingTopicsTrigger.emit(Unit)
        }
    }

    fun markMyFeedShown() {
        viewModelScope.launch {
            appConfig.markMyFeedShown()
        }
    }

    fun saveFollowingTopics(topics: List<Topic>) {
        viewModelScope.launch {
            followingTopicsUpdates.emit(
                topics.mapNotNull {
                    // Topics without a uuid are skipped, so three topics with one null uuid yield
                    // two FollowItems.
                    it.uuid?.let { uuid -> FollowItem(uuid, it.id, it.name) }
                }
            )
        }
    }

}
