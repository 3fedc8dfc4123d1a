/*
 * Lists all on-demand videos a page at a time, taking each page either from search or from the
 * video repository, depending on which source the inherited data flow selects. Each source
 * combines its inputs (page, plus search text for search, plus sort option), so changing any of
 * them starts a new load. flatMapLatest and transformLatest cancel a load still running when the
 * source or inputs change.
 */
package com.obveren.ui.main.tab.watch.vod

import androidx.lifecycle.viewModelScope
import app.search.SearchResult
import app.settings.prefs.TextSizePreferences
import com.obveren.content.model.PagingInfo
import com.obveren.content.model.VodAllVideo
import com.obveren.content.repository.VideoRepository
import com.obveren.model.Resource
import com.obveren.search.repository.SearchRepository
import com.obveren.ui.main.sort_filter.algolia.AlgoliaFilter
import com.obveren.ui.main.sort_filter.algolia.AlgoliaSortFilter
import com.obveren.ui.main.tab.menu.listen.listing.BaseListenListingViewModel
import com.obveren.ui.main.tab.menu.listen.listing.BaseListenListingViewModel.DataFlow
import com.obveren.ui.main.tab.menu.listen.listing.podcast.SortPopup.SortOption
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class VodAllVideoViewModel(
    private val videoRepository: VideoRepository,
    private val searchRepository: SearchRepository,
    textSizeRepository: TextSizePreferences
) : BaseListenListingViewModel(textSizeRepository) {

    /**
     * Starts at MOST_RECENT. A StateFlow ignores setting an equal value, so choosing the current
     * option again starts no reload.
     */
    private val sortOption = MutableStateFlow<SortOption>(SortOption.MOST_RECENT)

    val currentSortOption: SortOption
        get() = sortOption.value

    fun sort(option: SortOption) {
        viewModelScope.launch {
            sortOption.value = option
        }
    }

    override fun loadPage(page: Int) {
        setPage(page)
    }

    override fun algoliaDataFlow() = dataFlow.flatMapLatest { dataFlow ->
        combine(
            pageFlow,
            queryFlow.distinctUntilChanged(),
            sortOption
        ) { page, query, sortOption ->

            Triple(page, query, sortOption)

        }.filter {
            // The source is captured when flatMapLatest restarts. While another source is
            // selected, this chain emits nothing and the other source's flow supplies the data.
            dataFlow == DataFlow.ALGOLIA
        }.transformLatest {
            val (page, query, sortOption) = it

            emitAll(
                flow {
                    // Loading is emitted before the search runs, so observers see it for every new
                    // page, query or sort.
                    emit(Resource.loading(null))
                    // Search
                    val isMostRecent = sortOption == SortOption.MOST_RECENT
                    // MOST_RECENT gives isMostRecent = true, and every other option gives false.
                    // That single flag is all the search receives about sorting.
                    val sortFilter = createAlgoliaSortFilter(isMostRecent)
                    val result = searchRepository.searchVodAllVideo(
                        query,
                        page,
                        sortFilter
                    )
                    val pagingInfo = PagingInfo.fromSearchResult(result)
                    val data = result.hits.map { searchResult -> searchResult.toVodAllVideo() }
                    emit(Resource.success(Pair(pagingInfo, data)))
                }.catch {
                    // The catch covers only the inner flow, so a failed search becomes an error
                    // resource and the combined inputs keep driving later loads.
                    emit(Resource.error(it, null))
                }
            )

        }
    }

    /**
     * Search text does not feed this source, so a query change alone does not reload the
     * repository list.
     */
    override fun beritaDataFlow() = dataFlow.flatMapLatest { dataFlow ->
        combine(
            pageFlow,
            sortOption
        ) { page, sortOption ->
            page to sortOption
        }.filter {
            dataFlow == DataFlow.BERITA
        }.transformLatest {
            val (page, sortOption) = it
            val isMostRecent = sortOption == SortOption.MOST_RECENT
            // The repository's own emissions are passed on unchanged. A new page or sort cancels
            // this collection.
            emitAll(videoRepository.getVodAllVideos(page, isMostRecent))
        }
    }

    /**
     * Limits search hits to those whose "type" is "video".
     */
    private fun createAlgoliaSortFilter(isMostRecent: Boolean): AlgoliaSortFilter =
        AlgoliaSortFilter(
            isMostRecent,
            listOf(
                AlgoliaFilter("type", mutableListOf("video"), emptyList())
            )
        )

    /**
     * category is null when categories is null or empty.
     */
    private fun SearchResult.Hit.toVodAllVideo() = VodAllVideo(
        nid = id,
        uuid = uuid,
        title = title,
        duration = formattedDuration,
        releaseDate = displayedTime,
        category = categories?.firstOrNull(),
        url = url,
        type = type.name,
        imageUrl = imageUrl
    )
}
