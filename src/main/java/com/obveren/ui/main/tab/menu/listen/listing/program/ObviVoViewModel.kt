/*
 * Supplies the listen-program listing from one of two sources, a search service or the entity
 * repository, chosen by the inherited dataFlow value. Both source flows restart when the page or
 * the selected station changes, and the search flow also restarts on a new distinct query. The
 * station state is shared by both, so the station filter applies whichever source is active.
 */
package com.obveren.ui.main.tab.menu.listen.listing.program

import com.obveren.content.model.ListenProgram
import com.obveren.content.model.PagingInfo
import com.obveren.content.repository.BeritaEntityRepository
import com.obveren.model.Resource
import com.obveren.search.repository.SearchRepository
import com.obveren.ui.main.sort_filter.algolia.AlgoliaFilter
import com.obveren.ui.main.sort_filter.algolia.AlgoliaSortFilter
import com.obveren.ui.main.tab.menu.listen.listing.BaseListenListingViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import app.settings.prefs.TextSizePreferences
import app.search.SearchResult

class ObviVoViewModel(
    private val entityRepository: BeritaEntityRepository,
    private val searchRepository: SearchRepository,
    textSizeRepository: TextSizePreferences
) : BaseListenListingViewModel(textSizeRepository) {

    private var stationState = MutableStateFlow(Station.ALL)

    /**
     * The outer flatMapLatest drops the previous inner combine when dataFlow changes, and the
     * filter passes nothing unless the source is ALGOLIA. The inner flatMapLatest cancels a
     * running search when page, query or station changes.
     */
    override fun algoliaDataFlow(): Flow<Resource<Pair<PagingInfo, List<ListenProgram>>>> =
        dataFlow.flatMapLatest { dataFlow ->
            combine(
                pageFlow,
                queryFlow.distinctUntilChanged(),
                stationState
            ) { page, query, station ->
                Triple(page, query, station)
            }
                .filter { dataFlow == DataFlow.ALGOLIA }
                .flatMapLatest { (page, query, station) ->
                    flow {
                        // Loading is emitted before each search, and catch turns any exception
                        // from the search or mapping into an error Resource while the outer flow
                        // keeps running.
                        emit(Resource.loading(null))
                        val sortFilter = createSortFilter(station)
                        val result =
                            searchRepository.searchProgram(query, page, sortFilter)
                        val pagingInfo = PagingInfo.fromSearchResult(result)
                        val programs =
                            result.hits.map { hit -> hit.toListenProgram() }
                        emit(Resource.success(Pair(pagingInfo, programs)))
                    }
                        .catch { t ->
                            emit(Resource.error(t, null))
                        }
                }
        }

    /**
     * Works like the search flow but ignores the query, and the repository's own Resource states
     * are passed through unchanged.
     */
    override fun beritaDataFlow(): Flow<Resource<Pair<PagingInfo, List<ListenProgram>>>> =
        dataFlow.flatMapLatest { dataFlow ->
            combine(
                pageFlow,
                stationState
            ) { page, station ->
                Pair(page, station)
            }
                .filter { dataFlow == DataFlow.BERITA }
                .flatMapLatest { (page, station) ->
                    entityRepository.getPrograms(
                        page,
                        station.termId(),
                        station.idReact()
                    )
                }
        }

    // Restricts the search to programs of the given station's term
    private fun createSortFilter(station: Station) = AlgoliaSortFilter(
        filters = listOf(
            AlgoliaFilter(
                "term_vid",
                mutableListOf(station.termId()),
                emptyList()
            )
        )
    )

    fun getPrograms(page: Int = 0) = loadPage(page)

    fun selectStation(station: Station) {
        // StateFlow does not re-emit an equal value, so choosing the current station again starts
        // no reload.
        stationState.value = station
    }

    /**
     * Keeps only the id, uuid, url, image URL and title of each hit.
     */
    private fun SearchResult.Hit.toListenProgram() =
        ListenProgram(this.id, this.uuid, this.url, this.imageUrl, this.title)
}
