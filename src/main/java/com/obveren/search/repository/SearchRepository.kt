/*
 * Builds Algolia queries for keyword search, suggestions, UUID lookups and followed-feed listings,
 * sends them to one of three indexes and maps the responses to SearchResult or suggestion lists.
 * Each search builds a Query through the query DSL, where a private apply helper sets the page,
 * page size, keyword and facetFilters. facetFilters is a list of lists: values in an inner list
 * are alternatives, and the inner lists must all match. The Flow-returning methods first emit
 * loading, then success or error, and rethrow CancellationException so that cancelling the
 * collector still stops the flow.
 */
package com.obveren.search.repository

import app.search.AlgoliaSuggestion
import com.algolia.search.client.Index
import com.algolia.search.dsl.query
import com.algolia.search.model.response.ResponseSearch
import com.algolia.search.model.search.Query
import com.algolia.search.model.settings.AttributeForFaceting
import com.obveren.model.Resource
import com.obveren.search.response.SuggestionResponse
import com.obveren.ui.main.sort_filter.algolia.AlgoliaFilter
import com.obveren.ui.main.sort_filter.algolia.AlgoliaSortFilter
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.search.mapping.SearchMapper
import app.search.mapping.SearchResponseMapper
import app.search.mapping.SuggestionMapper
import org.threeten.bp.Instant
import app.search.SearchResult

/**
 * dataIndex serves the most-recent sort, settings, facet values, UUID lookups and followed feeds;
 * dataReplicaIndex serves every other sort; suggestionIndex is read only by getSuggestion.
 */
class SearchRepository(
    private val dataIndex: Index,
    private val dataReplicaIndex: Index,
    private val suggestionIndex: Index,
    private val gson: Gson,
    private val searchResultMapper: SearchResponseMapper,
) {

    /**
     * Acts as both an allow-list and an ordering for getFilter: faceting attributes not named here
     * are dropped, and "type" comes before "categories" whatever order the index settings use.
     */
    private val filterKeys = listOf("type", "categories")

    /**
     * The facets are passed through unchanged, so the caller decides how they are grouped.
     */
    private fun applyPaging(page: Int, hitsPerPage: Int, facets: List<List<String>>, builder: Query) {
        builder.page = page
        builder.hitsPerPage = hitsPerPage
        builder.facetFilters = facets
    }

    private fun applyKeyword(keyword: String, builder: Query) {
        builder.query = keyword
    }

    /**
     * All UUIDs share one inner list, so a hit matching any of them is returned. The page size is
     * fixed at 10, so with 12 UUIDs page 0 returns at most 10 hits and the other 2 need page 1.
     */
    private fun applyUuidQuery(page: Int, listUuid: List<String>, builder: Query) {
        builder.page = page
        builder.hitsPerPage = 10
        builder.facetFilters = (listOf(listUuid.map { uuid -> buildFacet("uuid", uuid) }))
    }

    private fun applyQuery(
        keyword: String,
        page: Int,
        hitsPerPage: Int,
        sortFilter: AlgoliaSortFilter,
        builder: Query,
    ) {
        builder.query = keyword
        builder.page = page
        builder.hitsPerPage = hitsPerPage

        // Filters with nothing selected are left out. When none remain, facetFilters is never set. Each
        // remaining filter becomes one inner list of "attribute:value" strings.
        val nonEmptyFilters = sortFilter.filters.filter { it.selectedFacets.isNotEmpty() }
        if (nonEmptyFilters.isNotEmpty()) {
            nonEmptyFilters
                .map { filter ->
                    filter.selectedFacets.map { buildFacet(filter.attribute, it) }
                }
                .let { builder.facetFilters = it }
        }
    }

    /**
     * For example, buildFacet("type", "audio") gives "type:audio".
     */
    private fun buildFacet(key: String, value: String): String {
        return "$key:$value"
    }

    // Any of the followed feeds, combined with the audio type.
    private fun buildAudioFeedFacets(followedIds: List<String>): List<List<String>> {
        val followFilters = followedIds.map { id -> buildFacet("my_feed", id) }
        return listOf(followFilters, listOf(buildFacet("type", "audio")))
    }

    /**
     * One inner list with no type group, so ids a and b give [["my_feed:a", "my_feed:b"]], which
     * matches any followed feed of any type.
     */
    private fun buildFeedFacets(followedIds: List<String>): List<List<String>> {
        return listOf(followedIds.map { id -> buildFacet("my_feed", id) })
    }

    /**
     * Gives [[my_feed ids...], ["type:video"]], so a hit must belong to a followed feed and also
     * be a video.
     */
    private fun buildVideoFeedFacets(followedIds: List<String>): List<List<String>> {
        val followFilters = followedIds.map { id -> buildFacet("my_feed", id) }
        return listOf(followFilters, listOf(buildFacet("type", "video")))
    }

    /**
     * When the caller has no sort filter, as in the followed-feed and UUID searches, an empty
     * AlgoliaSortFilter is passed to the mapper.
     */
    private fun mapSearchResponse(
        response: ResponseSearch,
        mapper: SearchMapper,
        algoliaSortFilter: AlgoliaSortFilter = AlgoliaSortFilter(),
    ): SearchResult {
        return mapper.map(response, algoliaSortFilter)
    }

    /**
     * Keeps hits released no more than 90 days (7,776,000 seconds) before now. A null timestamp
     * counts as 0, which is far older than that, so the hit is dropped. A future timestamp gives a
     * negative difference and is kept. The filter runs after paging, so a page can hold fewer than
     * hitsPerPage hits.
     */
    private fun SearchResult.withinLastNinetyDays(): SearchResult {
        val keptHits = hits.filter { hit ->
            val releaseTimestamp = hit.releaseTimestamp ?: 0L
            (Instant.now().epochSecond - releaseTimestamp) <= TimeUnit.DAYS.toSeconds(90)
        }
        return copy(hits = keptHits)
    }

    /**
     * Shared by search, which uses the default of 15 hits per page, and by the four typed
     * searches, which pass 16.
     */
    suspend fun executeSearch(
        keyword: String,
        page: Int,
        sortFilter: AlgoliaSortFilter,
        hitsPerPage: Int = 15,
    ): ResponseSearch {
        val query = (query { applyQuery(keyword, page, hitsPerPage, sortFilter, this) })
        // Only the most-recent sort reads the primary index; every other sort goes to the replica.
        val index = if (sortFilter.isMostRecentSort) {
            dataIndex
        } else {
            dataReplicaIndex
        }
        return index.search(query)
    }

    private suspend fun searchByFollowing(
        followedIds: List<String>,
        page: Int,
        hitsPerPage: Int,
        facetFilters: List<List<String>>,
    ): SearchResult {
        // Without followed ids no request is sent, and an empty result is returned.
        if (followedIds.isEmpty()) {
            return SearchResult.empty()
        }

        val query = (query {
            applyPaging(page, hitsPerPage, facetFilters, this)
        })
        return mapSearchResponse(dataIndex.search(query), searchResultMapper)
    }

    /**
     * Asks the index for every value of one searchable facet and wraps them in an AlgoliaFilter
     * with nothing selected yet.
     */
    private suspend fun buildAlgoliaFilter(attribute: AttributeForFaceting.Searchable): AlgoliaFilter {
        val attr = attribute.attribute.raw
        val facetResponse = dataIndex.searchForFacets(attribute.attribute)
        val options = facetResponse.facets
            .flatMap { facet ->
                val value = facet.value
                // Drops values containing "sec", any one character and then a digit, ignoring
                // case. For example, "SEC-2 news" is dropped and "Science" is kept.
                if (value.contains(Regex("(sec).\\d.*", RegexOption.IGNORE_CASE))) {
                    emptyList()
                } else {
                    listOf(value)
                }
            }
        return AlgoliaFilter(
            attribute = attr,
            selectedFacets = mutableListOf(),
            facets = options,
        )
    }

    /**
     * Reads the index settings, keeps the attributes named in filterKeys in that order, and
     * fetches each one's values at the same time.
     */
    fun getFilter(): Flow<Resource<List<AlgoliaFilter>>> = flow {
        emit(Resource.loading(null))
        try {
            val settings = dataIndex.getSettings()
            val sortedAttributes = settings.attributesForFaceting
                ?.filter { attr -> filterKeys.contains(attr.attribute.raw) }
                ?.sortedBy { attr -> filterKeys.indexOf(attr.attribute.raw) }
                ?: emptyList()
            coroutineScope {
                // Only Searchable attributes are kept, because buildAlgoliaFilter needs that type.
                // awaitAll returns results in input order, so filterKeys order survives. If one
                // lookup fails, coroutineScope cancels the others and the failure reaches the
                // catch as a single error.
                val algoliaFilters = sortedAttributes
                    .filterIsInstance<AttributeForFaceting.Searchable>()
                    .map { attribute ->
                        async { buildAlgoliaFilter(attribute) }
                    }
                    .awaitAll()
                emit(Resource.success(algoliaFilters))
            }
        } catch (throwable: Throwable) {
            if (throwable is CancellationException) throw throwable
            emit(Resource.error(throwable, null))
        }
    }

    /**
     * Not a Flow: it returns one Resource. A response without hits gives an empty success list.
     */
    suspend fun getSuggestion(keyword: String): Resource<List<AlgoliaSuggestion>> {
        return try {
            val query = (query { applyKeyword(keyword, this) })
            val response = suggestionIndex.search(query)
            val items = response.hitsOrNull?.map { hit ->
                val suggestionResponse = gson.fromJson(hit.json.toString(), SuggestionResponse::class.java)
                SuggestionMapper.toSuggestionItem(suggestionResponse)
            } ?: emptyList()
            Resource.success(items)
        } catch (throwable: Throwable) {
            Resource.error(throwable, null)
        }
    }

    /**
     * Unlike search, this returns a SearchResult directly, and any failure from the index or
     * mapper propagates to the caller.
     */
    suspend fun searchPodCast(
        keyword: String,
        page: Int,
        sortFilter: AlgoliaSortFilter,
    ): SearchResult {
        val response = executeSearch(
            keyword = keyword,
            page = page,
            sortFilter = sortFilter,
            hitsPerPage = 16,
        )
        return mapSearchResponse(response, searchResultMapper, sortFilter)
    }

    /**
     * Same query, page size, index choice and mapping as searchPodCast.
     */
    suspend fun searchProgram(
        keyword: String,
        page: Int,
        sortFilter: AlgoliaSortFilter,
    ): SearchResult {
        val response = executeSearch(
            keyword = keyword,
            page = page,
            sortFilter = sortFilter,
            hitsPerPage = 16,
        )
        return mapSearchResponse(response, searchResultMapper, sortFilter)
    }

    /**
     * Same query, page size, index choice and mapping as searchPodCast.
     */
    suspend fun searchVodAllVideo(
        keyword: String,
        page: Int,
        sortFilter: AlgoliaSortFilter,
    ): SearchResult {
        val response = executeSearch(
            keyword = keyword,
            page = page,
            sortFilter = sortFilter,
            hitsPerPage = 16,
        )
        return mapSearchResponse(response, searchResultMapper, sortFilter)
    }

    /**
     * Same query, page size, index choice and mapping as searchPodCast.
     */
    suspend fun searchVodListing(
        keyword: String,
        page: Int,
        sortFilter: AlgoliaSortFilter,
    ): SearchResult {
        val response = executeSearch(
            keyword = keyword,
            page = page,
            sortFilter = sortFilter,
            hitsPerPage = 16,
        )
        return mapSearchResponse(response, searchResultMapper, sortFilter)
    }

    /**
     * The only followed-feed search with no type restriction and no 90-day filter.
     */
    suspend fun searchFeedByFollowing(
        followedIds: List<String>,
        page: Int,
        hitsPerPage: Int,
    ): SearchResult {
        return searchByFollowing(followedIds, page, hitsPerPage, buildFeedFacets(followedIds))
    }

    suspend fun searchVideoByFollowing(
        followedIds: List<String>,
        page: Int,
        hitsPerPage: Int,
    ): SearchResult {
        // The age filter runs on the mapped result, so it also applies to the empty result
        // returned when followedIds is empty.
        return searchByFollowing(followedIds, page, hitsPerPage, buildVideoFeedFacets(followedIds))
            .withinLastNinetyDays()
    }

    suspend fun searchAudioByFollowing(
        followedIds: List<String>,
        page: Int,
        hitsPerPage: Int,
    ): SearchResult {
        return searchByFollowing(followedIds, page, hitsPerPage, buildAudioFeedFacets(followedIds))
            .withinLastNinetyDays()
    }

    fun search(
        keyword: String,
        page: Int,
        sortFilter: AlgoliaSortFilter,
    ): Flow<Resource<SearchResult>> = flow {
        // Loading is emitted before the try, so a failure while emitting loading is not turned
        // into an error Resource.
        emit(Resource.loading(null))
        try {
            val response = executeSearch(keyword, page, sortFilter)
            emit(Resource.success(mapSearchResponse(response, searchResultMapper, sortFilter)))
        } catch (throwable: Throwable) {
            if (throwable is CancellationException) throw throwable
            emit(Resource.error(throwable, null))
        }
    }

    fun searchByUuid(
        listUuid: List<String>,
        page: Int,
    ): Flow<Resource<SearchResult>> = flow {
        try {
            emit(Resource.loading(null))
            // An empty list emits success with an empty result, and no query is sent.
            if (listUuid.isEmpty()) {
                emit(Resource.success(SearchResult.empty()))
                return@flow
            }
            val query = (query {
                applyUuidQuery(page, listUuid, this)
            })
            emit(Resource.success(mapSearchResponse(dataIndex.search(query), searchResultMapper)))
        } catch (throwable: Throwable) {
            if (throwable is CancellationException) throw throwable
            emit(Resource.error(throwable, null))
        }
    }
}
