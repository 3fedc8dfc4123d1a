/*
 * Backs a search screen by exposing stored trending topics, refreshing them on request, and
 * turning typed keywords into suggestion lists and error events. fetchTrendingTopics and
 * showSuggestions push values into two replayed shared flows. flatMapLatest turns each value into
 * a fresh result flow and cancels the previous one. Results are shared eagerly in viewModelScope
 * with replay of one, then exposed as LiveData.
 */
package com.obveren.ui.main.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.obveren.content.repository.TrendingTopicsRepository
import com.obveren.model.Event
import com.obveren.model.Resource
import com.obveren.search.repository.SearchRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class SearchViewModel(
    private val trendingTopicsRepo: TrendingTopicsRepository,
    private val searchRepo: SearchRepository
) : ViewModel() {

    /**
     * Topic lists reach the UI only through this flow, since the refresh below emits success with
     * null data; repeated and null lists are dropped.
     */
    val trendingTopics = trendingTopicsRepo.getTrendingTopics().distinctUntilChanged().filterNotNull().asLiveData()

    @OptIn(ExperimentalCoroutinesApi::class)
    private val trendingTrigger = MutableSharedFlow<Unit>(replay =  1)

    /**
     * A new trigger cancels a fetch still in progress. Shared eagerly, so each trigger fetches
     * whether or not trendingErrors is observed.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val trendingResources = trendingTrigger.flatMapLatest {
        flow {
            emit(Resource.loading(null))
            try {
                trendingTopicsRepo.fetchTrendingTopics()
                emit(Resource.success(null))
            } catch (e: Throwable) {
                emit(Resource.error(e, null))
            }
        }
    }.shareIn(
        viewModelScope,
        SharingStarted.Eagerly,
        replay = 1
    )

    private val trendingErrors = trendingResources.mapNotNull { it.error }.asLiveData()

    @OptIn(ExperimentalCoroutinesApi::class)
    private val keywordFlow = MutableSharedFlow<String>(replay = 1)

    @OptIn(ExperimentalCoroutinesApi::class)
    private val suggestionsResourceFlow = keywordFlow.flatMapLatest {
        flow {
            // Keywords of two characters or fewer give an empty list at once with no request, so
            // "ab" clears suggestions while "abc" waits and then queries.
            if (it.length <= 2) {
                emit(Resource.success(listOf()))
            } else {
                // Wait briefly so that only the latest keyword triggers a request
                delay(300L)
                emit(searchRepo.getSuggestion(it))
            }
        }
    }.shareIn(
        viewModelScope,
        SharingStarted.Eagerly,
        replay = 1
    )

    /**
     * A resource without data is skipped, so an error leaves the last shown list in place.
     */
    val suggestions = suggestionsResourceFlow.mapNotNull { resource ->
        resource.data
    }.asLiveData()

    /**
     * Replay hands the latest error to observers that subscribe later.
     */
    val suggestionErrors = suggestionsResourceFlow.mapNotNull { resource ->
        resource.error?.let { Event(it) }
    }.shareIn(
        viewModelScope,
        SharingStarted.Eagerly,
        replay = 1
    ).asLiveData()

    fun fetchTrendingTopics() {
        // emit is a suspend function, so it runs in viewModelScope, which is cancelled with this
        // ViewModel.
        viewModelScope.launch {
            trendingTrigger.emit(Unit)
        }
    }

    fun showSuggestions(keyword: String) {
        viewModelScope.launch {
            keywordFlow.emit(keyword)
        }
    }
}
