/*
 * Supplies the data for a paged video listing in two ways: page by page from the video repository,
 * or from a search whose hits are mapped into VodListing rows. Both sources restart on each change
 * of the base class's dataFlow, and only the selected source lets values through. pageFlow drives
 * both sources, and queryFlow also drives the search. reload passes straight to the base loadPage.
 */
package com.obveren.ui.main.tab.watch.vod

import app.search.SearchResult
import app.settings.prefs.TextSizePreferences
import com.obveren.content.model.PagingInfo
import com.obveren.content.model.VodListing
import com.obveren.content.repository.VideoRepository
import com.obveren.model.Resource
import com.obveren.search.repository.SearchRepository
import com.obveren.ui.main.sort_filter.algolia.AlgoliaFilter
import com.obveren.ui.main.sort_filter.algolia.AlgoliaSortFilter
import com.obveren.ui.main.tab.menu.listen.listing.BaseListenListingViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class VodListingViewModel(
    private val videoRepository: VideoRepository,
    private val searchRepository: SearchRepository,
    textSizeRepository: TextSizePreferences
) : BaseListenListingViewModel(textSizeRepository) {

    /**
     * A StateFlow already holds Unit, so the combine below emits as soon as pageFlow has a page
     * and never waits on this flow.
     */
    private var refreshSignal = MutableStateFlow(Unit)

    override fun beritaDataFlow() = dataFlow.flatMapLatest { dataFlow ->
        refreshSignal.combine(pageFlow) { _, page -> page }
            // Only pass pages on while the Berita source is selected
            .filter { dataFlow == BaseListenListingViewModel.DataFlow.BERITA }
            .transformLatest {
                // transformLatest cancels a request that is still running when a newer page
                // arrives, so only the latest page's response gets through.
                val response = videoRepository.getVodListing(it)
                emitAll(response)
            }
    }

    override fun algoliaDataFlow() = dataFlow.flatMapLatest { dataFlow ->
        pageFlow.combine(
            queryFlow
        ) { page, query -> page to query }
            // Only pass queries on while the Algolia source is selected
            .filter { dataFlow == BaseListenListingViewModel.DataFlow.ALGOLIA }
            .transformLatest { (page, query) ->
                val response = flow {
                    // Loading is emitted before the search call, so observers see progress while
                    // the request runs.
                    emit(Resource.loading(null))
                    val searchResult =
                        searchRepository.searchVodListing(query, page, sortFilter)
                    val data = searchResult.hits
                        .map { mapToVodListing(it) }
                    emit(Resource.success(PagingInfo.fromSearchResult(searchResult) to data))
                }.catch {
                    emit(Resource.error(it, null))
                }
                emitAll(response)
            }
    }

    private fun mapToVodListing(hit: SearchResult.Hit) = VodListing(
        hit.id,
        hit.uuid,
        hit.title,
        hit.url,
        hit.imageUrl,
        hit.type,
        hit.landingPage
    )

    /**
     * A getter, so each search builds a new sort filter that holds only the single "term_vid"
     * filter.
     */
    private val sortFilter
        get() = AlgoliaSortFilter(
            filters = listOf(
                AlgoliaFilter(
                    "term_vid",
                    listOf(
                        "watch_program"
                    ),
                    emptyList()
                )
            )
        )

    /**
     * With no argument this reloads from page 0.
     */
    fun reload(page: Int = 0) {
        loadPage(page)
    }
}
