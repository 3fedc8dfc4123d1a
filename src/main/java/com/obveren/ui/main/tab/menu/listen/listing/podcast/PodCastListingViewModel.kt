/*
 * Supplies the paged podcast list for the listen listing from one of two sources, a search service
 * or the content repository, chosen by the base class's dataFlow. Each source stream combines the
 * current page with the sort option held here, and the search stream also takes the query.
 * flatMapLatest cancels an in-flight load whenever the source, page, query or sort changes.
 */
package com.obveren.ui.main.tab.menu.listen.listing.podcast

import androidx.lifecycle.viewModelScope
import app.search.SearchResult.Hit
import app.settings.prefs.TextSizePreferences
import com.obveren.content.model.ListenPodCast
import com.obveren.content.model.PagingInfo
import com.obveren.content.repository.BeritaEntityRepository
import com.obveren.model.Resource
import com.obveren.search.repository.SearchRepository
import com.obveren.ui.main.sort_filter.algolia.AlgoliaFilter
import com.obveren.ui.main.sort_filter.algolia.AlgoliaSortFilter
import com.obveren.ui.main.tab.menu.listen.listing.BaseListenListingViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * Listen podcast listing collection ViewModel
 */
class PodCastListingViewModel(
    private val beritaEntityRepository: BeritaEntityRepository,
    private val searchRepository: SearchRepository,
    textSizeRepository: TextSizePreferences
) : BaseListenListingViewModel(textSizeRepository) {

    /**
     * Starts at MOST_RECENT, so the first load from either source asks for newest first. StateFlow
     * ignores setting an equal value, so picking the same option again does not reload.
     */
    private val sortOptionState = MutableStateFlow(SortPopup.SortOption.MOST_RECENT)

    /**
     * Limits search results to records whose "type" is "audio". isMostRecent carries the sort
     * choice.
     */
    private fun buildAlgoliaSortFilter(
        isMostRecent: Boolean
    ): AlgoliaSortFilter = AlgoliaSortFilter(isMostRecent, listOf(
        AlgoliaFilter(
            "type",
            listOf("audio"),
            emptyList()
        )
    ))

    /**
     * Only records the page. Both streams pick it up from pageFlow and reload.
     */
    override fun loadPage(page: Int) {
        setPage(page)
    }

    fun sortBy(option: SortPopup.SortOption) {
        viewModelScope.launch {
            sortOptionState.value = option
        }
    }

    fun getSortOption() = sortOptionState.value

    private fun Hit.toListenPodCast() = ListenPodCast(id, uuid, url, imageUrl, title, displayedTime, formattedDuration)

    /**
     * combine emits nothing until page, query and sort have each produced a value.
     * distinctUntilChanged stops a repeated identical keyword from searching again.
     */
    override fun algoliaDataFlow() = dataFlow.flatMapLatest { dataflow ->
            combine(pageFlow, queryFlow.distinctUntilChanged(), sortOptionState)
            { page, query, sortOption -> Triple(page, query, sortOption) }
                .filter { dataflow == DataFlow.ALGOLIA }
                .flatMapLatest { (page, keyword, sortOption) ->
                    flow {
                        // Loading is emitted first so the UI can show progress. catch turns any
                        // failure in the search or the mapping into an error resource.
                        emit(Resource.loading(null))
                        val result = searchRepository.searchPodCast(
                            keyword,
                            page,
                            buildAlgoliaSortFilter(isMostRecent = sortOption == SortPopup.SortOption.MOST_RECENT))
                        val paginInfo = PagingInfo.fromSearchResult(result)
                        val collection = result.hits.map { it.toListenPodCast() }
                        emit(Resource.success(paginInfo to collection))
                    }.catch { emit(Resource.error(it, null)) }
                }
    }

    /**
     * The query is not used here. Whatever the repository flow emits is passed through unchanged.
     */
    override fun beritaDataFlow() = dataFlow.flatMapLatest { dataFlow ->
        combine(
            pageFlow,
            sortOptionState
        ) { page, sortOption -> page to sortOption }
            .filter { dataFlow == DataFlow.BERITA }
            .flatMapLatest { (page, sortOption) ->
                beritaEntityRepository.getAllPodCasts(
                    page,
                    isMostRecent = sortOption == SortPopup.SortOption.MOST_RECENT
                )
            }
    }
}
