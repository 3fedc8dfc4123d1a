package com.obveren.ui.main.tab.menu.listen.listing

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.settings.prefs.TextSizePreferences
import com.obveren.content.model.PagingInfo
import com.obveren.model.Event
import com.obveren.model.Resource
import com.obveren.model.Status
import com.obveren.settings.model.TextSize
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.shareIn

/**
 * A paged listing read from one of two sources: the app's own API (BERITA) while no search runs,
 * Algolia while one does. Subclasses build each source's flow from dataFlow, pageFlow and
 * queryFlow; only the selected source's results reach listing, status and errorEvent.
 */
abstract class BaseListenListingViewModel(textSizeRepository: TextSizePreferences) : ViewModel() {

    enum class DataFlow { BERITA, ALGOLIA }

    private val dataFlowState = MutableStateFlow(DataFlow.BERITA)
    val dataFlow: StateFlow<DataFlow> = dataFlowState

    /**
     * Replays the last page; setting the same page again reloads it.
     */
    val pageFlow = MutableSharedFlow<Int>(replay = 1)
    val queryFlow = MutableSharedFlow<String>(replay = 1)

    var currentPage: Int = 0
        private set

    abstract fun beritaDataFlow(): Flow<Resource<Pair<PagingInfo, List<*>>>>

    abstract fun algoliaDataFlow(): Flow<Resource<Pair<PagingInfo, List<*>>>>

    private val results: Flow<Resource<*>> by lazy {
        merge(
            BertaFilterFlow(beritaDataFlow(), this),
            AlgoliaFilterFlow(algoliaDataFlow(), this)
        ).shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)
    }

    @Suppress("UNCHECKED_CAST")
    val listing: LiveData<Triple<PagingInfo, List<*>, TextSize>> by lazy {
        combine(
            ResourceDataFlow(results).map { it as Pair<PagingInfo, List<*>> },
            textSizeRepository.textSizeFlow,
            BaseListenListingDataCombiner::combine
        ).asLiveData()
    }

    val status: LiveData<Status> by lazy { ResourceStatusFlow(results).asLiveData() }

    val errorEvent: LiveData<Event<Throwable>> by lazy {
        results.filter { it.status == Status.ERROR && it.error != null }
            .map { Event(it.error!!) }
            .asLiveData()
    }

    fun setPage(page: Int) {
        currentPage = page
        pageFlow.tryEmit(page)
    }

    open fun loadPage(page: Int = 0) {
        setPage(page)
    }

    /**
     * Switches to Algolia and shows the first page of results for the query.
     */
    fun search(query: String) {
        dataFlowState.value = DataFlow.ALGOLIA
        queryFlow.tryEmit(query)
        setPage(0)
    }

    /**
     * Back to the app's own listing, from its first page.
     */
    fun clearSearch() {
        dataFlowState.value = DataFlow.BERITA
        setPage(0)
    }
}
