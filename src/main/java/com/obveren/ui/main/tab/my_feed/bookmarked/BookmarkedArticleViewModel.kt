/*
 * Loads bookmarked articles page by page from SearchRepository for a list of uuids, and exposes
 * the growing article list and each request's status as LiveData. Calling fetch sets a new uuid
 * list, which restarts paging at page 0. Calling loadMore asks for the next page while more pages
 * remain, and calling refresh sends the stored list again with page 0. The uuid input and the page
 * input are combined, so a change to either starts a new search and cancels the search already
 * running.
 */
package com.obveren.ui.main.tab.my_feed.bookmarked

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.obveren.model.Event
import com.obveren.model.Resource
import app.search.SearchResult.Hit as NewsArticle
import com.obveren.search.repository.SearchRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class BookmarkedArticleViewModel (
    searchRepo: SearchRepository
): ViewModel() {

    /**
     * Set from each successful result; loadMore compares it with totalPages, so with totalPages 3
     * it asks for page 2 from page 1 and does nothing at page 2.
     */
    private var currentPage = 0

    private var totalPages = 0

    @OptIn(ExperimentalCoroutinesApi::class)
    private val listUuidFlow = MutableStateFlow<List<String>>(emptyList())

    @OptIn(ExperimentalCoroutinesApi::class)
    private val refreshFlow = MutableSharedFlow<List<String>>()

    @OptIn(ExperimentalCoroutinesApi::class)
    private val searchInputFlow = merge(listUuidFlow, refreshFlow).shareIn(
        viewModelScope,
        SharingStarted.Eagerly,
        replay = 1
    )

    @OptIn(ExperimentalCoroutinesApi::class)
    private val pageRequestFlow = MutableSharedFlow<Int>(replay = 1)

    // Resets the page to 0 whenever a new list of uuids is set
    @OptIn(ExperimentalCoroutinesApi::class)
    private val pageCountFlow = listUuidFlow.flatMapLatest { flowOf(0) }.shareIn(
        viewModelScope,
        SharingStarted.Eagerly
    )

    @OptIn(ExperimentalCoroutinesApi::class)
    private val pageInputFlow = merge(pageRequestFlow, pageCountFlow).shareIn(
        viewModelScope,
        SharingStarted.Eagerly,
        replay = 1
    )

    /**
     * Shared article list: a page 0 result replaces it and later pages are appended to it.
     */
    private val articles = mutableListOf<NewsArticle>()

    private var listUuids: List<String> = emptyList()

    @OptIn(ExperimentalCoroutinesApi::class)
    private val articlesChangedFlow = MutableSharedFlow<Unit>(replay = 1)

    @OptIn(ExperimentalCoroutinesApi::class)
    val articlesLiveData = articlesChangedFlow.flatMapLatest {
        // A copy is sent so observers never hold the list that later results change in place.
        flowOf(articles.toList())
    }.asLiveData()

    @OptIn(ExperimentalCoroutinesApi::class)
    private val searchResultFlow = combine (
        searchInputFlow, pageInputFlow
    ) { userInput, page ->
        Pair(userInput, page)
    }.flatMapLatest {
        searchRepo.searchByUuid(it.first, it.second)
    }.onEach { resource ->
        if (Resource.isSuccess(resource)) {
            resource.data?.let {
                currentPage = it.currentPage
                totalPages = it.pageCount
                if (currentPage == 0) articles.clear()
                articles.addAll(it.hits)
            }
            // Observers are signalled on every success, even when the result has no data.
            articlesChangedFlow.emit(Unit)
        }
    }.shareIn(
        viewModelScope,
        SharingStarted.Eagerly,
        replay = 1
    )

    val searchStateLiveData = searchResultFlow
        .map { Event(it.status) }
        .asLiveData()

    fun loadMore() {
        viewModelScope.launch {
            if (currentPage < totalPages - 1) {
                pageRequestFlow.emit(currentPage + 1)
            }
        }
    }

    fun fetch(listUuid: List<String>) {
        viewModelScope.launch {
            // The list is kept so refresh can send it again.
            listUuids = listUuid
            listUuidFlow.emit(listUuid)
        }
    }

    fun refresh() {
        viewModelScope.launch {
            // The list is sent before page 0, so a search at the old page may start first and then
            // be cancelled by the page 0 search.
            refreshFlow.emit(listUuids)
            pageRequestFlow.emit(0)
        }
    }

}
