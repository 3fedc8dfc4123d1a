/*
 * Drives a following feed screen. Calls such as fetchFollowing, changePage and refreshPage emit
 * onto replaying shared flows, which run repository searches and expose the results as LiveData.
 * Subscriptions are split by category into a paged feed search plus video and audio searches, and
 * the latest three results are merged into one triple. A separate trigger runs the trending-topics
 * fetch and reports its status.
 */
package com.obveren.ui.main.tab.my_feed.following

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.search.SearchResult
import com.obveren.content.repository.TrendingTopicsRepository
import com.obveren.model.Event
import com.obveren.model.Resource
import app.user.model.Subscription
import com.obveren.search.repository.SearchRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class FollowingViewModel(
    trendingTopicsRepository: TrendingTopicsRepository,
    searchRepo: SearchRepository
) : ViewModel() {

    private val fetchTopicsTrigger = MutableSharedFlow<Unit>(replay = 1)
    /**
     * flatMapLatest cancels a fetch still running when the trigger fires again, and each status is
     * wrapped in Event.
     */
    val fetchTopicsStatus = fetchTopicsTrigger.flatMapLatest {
        flow<Resource<Unit>> {
            try {
                emit(Resource.loading(null))
                trendingTopicsRepository.fetchTrendingTopics()
                emit(Resource.success(Unit))
            } catch (e: Throwable) {
                emit(Resource.error(e, null))
            }
        }
    }.map {
        Event(it)
    }.shareIn(viewModelScope, SharingStarted.Lazily, 1).asLiveData()

    val trendingTopics = trendingTopicsRepository.getTrendingTopics().asLiveData()

    /**
     * These flows replay their latest value and the shared flows start lazily, so the latest value
     * emitted before searchResult is first observed is kept.
     */
    private val subscriptionsFlow = MutableSharedFlow<List<Subscription>>(replay = 1)
    private val pageFlow = MutableSharedFlow<Int>(replay = 1)
    private val tagKeysFlow = MutableSharedFlow<List<String>>(replay = 1)
    private val sourceKeysFlow = MutableSharedFlow<List<String>>(replay = 1)

    /**
     * A new subscriptions list or a new page value reruns the search, and flatMapLatest drops any
     * search that gets overtaken.
     */
    private val normalSearchResultFlow =
        subscriptionsFlow.combine(pageFlow) { subscriptions, page -> subscriptions to page }
            .flatMapLatest { (subscriptions, page) ->
                flow<Resource<Pair<SearchResult, List<Subscription>>>> {
                    try {
                        emit(Resource.loading(null))
                        val result =
                            searchRepo.searchFeedByFollowing(subscriptions.mapNotNull { it.entityId }, page, 13)
                        emit(Resource.success(result to subscriptions))
                    } catch (e: Throwable) {
                        emit(Resource.error(e, SearchResult.empty() to subscriptions))
                    }
                }
            }
            .onEach { resource ->
                resource.data?.let { (searchResult, _) ->
                    currentPage = searchResult.currentPage
                    pageCount = searchResult.pageCount
                }
            }
            .shareIn(viewModelScope, SharingStarted.Lazily, 1)

    /**
     * These hold the page reported by the last feed result, and refreshPage re-emits it. onEach
     * only writes them once searchResult is collected, after construction, so these zero
     * initializers do not overwrite a stored page.
     */
    private var currentPage = 0
    private var pageCount = 0

    /**
     * Video and audio searches emit no loading state and always pass page 0 with the fixed
     * argument 5.
     */
    private val videoSearchResultFlow = tagKeysFlow.flatMapLatest { keys ->
        flow<Resource<SearchResult>> {
            try {
                emit(Resource.success(searchRepo.searchVideoByFollowing(keys, 0, 5)))
            } catch (e: Throwable) {
                emit(Resource.error(e, SearchResult.empty()))
            }
        }
    }.shareIn(viewModelScope, SharingStarted.Lazily, 1)

    private val audioSearchResultFlow = sourceKeysFlow.flatMapLatest { keys ->
        flow<Resource<SearchResult>> {
            try {
                emit(Resource.success(searchRepo.searchAudioByFollowing(keys, 0, 5)))
            } catch (e: Throwable) {
                emit(Resource.error(e, SearchResult.empty()))
            }
        }
    }.shareIn(viewModelScope, SharingStarted.Lazily, 1)

    /**
     * combine waits until all three flows hold a value, so nothing is delivered until
     * fetchFollowing has run. After that, any single update re-emits the whole triple.
     */
    val searchResult = combine(
        normalSearchResultFlow, videoSearchResultFlow, audioSearchResultFlow
    ) { normal, video, audio ->
        Triple(normal, video, audio)
    }.asLiveData()

    fun changePage(page: Int) {
        viewModelScope.launch {
            pageFlow.emit(page)
        }
    }

    fun fetchFollowing(subscriptions: List<Subscription>) {
        viewModelScope.launch {
            // types 1 and 2 go to the feed search, 3 to the video search, 4 to the audio search
            val filteredSubscriptions = subscriptions.filter {
                // Categories other than 1 to 4 are dropped from every search.
                it.category == 2 || it.category == 1
            }
            val tagKeys = subscriptions.filter { it.category == 3 }.mapNotNull { it.entityId }
            val sourceKeys = subscriptions.filter { it.category == 4 }.mapNotNull { it.entityId }
            // Emitting the list and then page 0 can start two feed searches. For example, with
            // page 3 replayed, the new list first searches page 3 and is then cancelled by the
            // page 0 search.
            subscriptionsFlow.emit(filteredSubscriptions)
            pageFlow.emit(0)
            tagKeysFlow.emit(tagKeys)
            sourceKeysFlow.emit(sourceKeys)
        }
    }

    fun fetchTrendingTopics() {
        viewModelScope.launch {
            fetchTopicsTrigger.emit(Unit)
        }
    }

    /**
     * A shared flow does not skip equal values, so re-emitting the same page reruns its search.
     */
    fun refreshPage() {
        viewModelScope.launch {
            pageFlow.emit(currentPage)
        }
    }

}
