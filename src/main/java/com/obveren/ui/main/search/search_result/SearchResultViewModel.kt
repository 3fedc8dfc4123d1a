/*
 * Runs the search results screen. The keyword, page and sort filter flows are combined, and each
 * new combination starts a repository search. That search's results are shared once and feed the
 * loading, results and error LiveData. Results are paired with the selected edition's top stories
 * and the current text size.
 */
package com.obveren.ui.main.search.search_result

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.obveren.content.db.dao.ComponentDao
import com.obveren.content.mapper.toStory
import com.obveren.model.Status
import com.obveren.search.repository.SearchRepository
import com.obveren.settings.repository.EditionRepository
import com.obveren.ui.main.sort_filter.algolia.AlgoliaSortFilter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import app.settings.prefs.TextSizePreferences

class SearchResultViewModel(
    searchRepo: SearchRepository,
    componentDao: ComponentDao,
    editionRepository: EditionRepository,
    textSizeRepository: TextSizePreferences
) : ViewModel() {
    private val searchRepository = searchRepo
    private val componentDao = componentDao

    var sortFilter: AlgoliaSortFilter = AlgoliaSortFilter()
        private set
    /**
     * There is no replay and no initial value, so combine emits nothing and no search runs until
     * the first keyword arrives. Emit waits until the eagerly started result collector takes the
     * keyword.
     */
    private val keywordFlow = MutableSharedFlow<String>(0)
    private val pageFlow = MutableStateFlow(0)
    private val sortFilterFlow = MutableStateFlow(sortFilter)

    // Top stories of the current edition, limited to the component's field count when one is set
    private val componentsState =
        editionRepository.getSelectedEditionStream().filterNotNull().flatMapLatest { editionId ->
            this.componentDao.getTopStoriesPrimaryComponent(editionId)
        }.map { componentsWithStories ->
            componentsWithStories.firstOrNull()?.let { data ->
                val stories = data.sortedStories.let { stories ->
                    data.fieldCount?.takeIf { count -> count > 0 }
                        ?.let { count -> stories.take(count) }
                        ?: stories
                }.map {
                    it.toStory(data.componentEntity.fieldHideTimestamp)
                }
                stories
            } ?: run {
                emptyList()
            }
        }.shareIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            replay = 1
        )

    /**
     * flatMapLatest cancels an in-flight search whenever any input changes. Eager sharing with
     * replay 1 lets the three derived LiveData share one search, and late observers get the last
     * resource.
     */
    private val resultFlow =
        combine(keywordFlow, pageFlow, sortFilterFlow) { keyword, page, sortFilter ->
            Triple(keyword, page, sortFilter)
        }.flatMapLatest { (keyword, page, sortFilter) ->
            searchRepository.search(keyword, page, sortFilter)
        }.shareIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            replay = 1
        )

    val loading = resultFlow.map { resource ->
        resource.status == Status.LOADING
    }.distinctUntilChanged().asLiveData()

    /**
     * Resources with null data are dropped, so the previous results stay shown while a new search
     * has none yet. The first results appear only after the search, top stories and text size have
     * each emitted.
     */
    val searchResults = combine(
        resultFlow.mapNotNull { resource -> resource.data },
        componentsState,
        textSizeRepository.textSizeFlow
    ) { searchResult, stories, textSize ->
        Triple(searchResult, stories, textSize)
    }.distinctUntilChanged().asLiveData()

    val error = resultFlow.mapNotNull { resource -> resource.error }.asLiveData()

    fun search(keyword: String) {
        viewModelScope.launch {
            keywordFlow.emit(keyword)
        }
    }

    /**
     * pageFlow is a StateFlow, so emitting the current page again starts no new search.
     */
    fun changePage(page: Int) {
        viewModelScope.launch {
            pageFlow.emit(page)
        }
    }

    fun applySortFilter(algoliaSortFilter: AlgoliaSortFilter) {
        viewModelScope.launch {
            sortFilter = algoliaSortFilter
            sortFilterFlow.emit(algoliaSortFilter)
            // Each emit can trigger its own search. From page 3, a new filter first starts a
            // search for page 3 with that filter. The page 0 emit then cancels it via
            // flatMapLatest, if it has not finished. If the page is already 0, no second search
            // runs.
            pageFlow.emit(0)
        }
    }
}
