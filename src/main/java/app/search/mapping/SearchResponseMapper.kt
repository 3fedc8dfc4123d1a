/*
 * Maps an Algolia search response into the app's SearchResult. map copies the paging counts and
 * turns each raw hit's JSON into a SearchResultResponse with Gson, and toHit then builds one Hit
 * from it. Stories and taxonomy terms share the same Hit shape. For each field, the story value is
 * tried first and the term value fills in when it is absent.
 */
package app.search.mapping

import app.search.SearchResult
import com.algolia.search.model.response.ResponseSearch
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.obveren.content.mapper.getStoryType
import com.obveren.content.model.StoryType
import com.obveren.search.response.SearchResultResponse
import com.obveren.search.response.StringList
import com.obveren.search.response.StringListDeserializer
import com.obveren.ui.main.sort_filter.algolia.AlgoliaSortFilter
import com.obveren.util.relativeTimeAgo
import org.threeten.bp.Instant

/**
 * Reads each hit of the data index (stories and taxonomy terms) as a SearchResultResponse.
 * Release dates are epoch seconds; a term has its tid, uuid, name and image under term_*.
 */
class SearchResponseMapper : SearchMapper {

    /**
     * Built once per mapper and reused for every hit. The adapter makes any field typed StringList
     * go through StringListDeserializer instead of Gson's default reflection.
     */
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(StringList::class.java, StringListDeserializer())
        .create()

    /**
     * A missing count becomes 0 and a missing query becomes "", so a partial response gives an
     * empty result rather than an exception. Hits keep their response order, and the sort/filter
     * state is passed through unchanged.
     */
    override fun map(response: ResponseSearch, algoliaSortFilter: AlgoliaSortFilter): SearchResult =
        SearchResult(
            totalHitCount = response.nbHitsOrNull ?: 0,
            pageCount = response.nbPagesOrNull ?: 0,
            currentPage = response.pageOrNull ?: 0,
            hits = response.hitsOrNull.orEmpty().map { toHit(gson.fromJson(it.json.toString(), SearchResultResponse::class.java)) },
            hitsPerPage = response.hitsPerPageOrNull ?: 0,
            algoliaSortFilter = algoliaSortFilter,
            keyword = response.queryOrNull.orEmpty(),
        )

    private fun toHit(hit: SearchResultResponse): SearchResult.Hit {
        // The type is worked out once and then decides the duration source, bookmarking and the
        // play icon below.
        val type = getStoryType(hit.type)
        // releaseDate wins and changedDate is used only when it is null. When both are null,
        // releaseTimestamp and displayedTime are null too.
        val released = hit.releaseDate ?: hit.changedDate
        // The id tries nid, termTid, uuid, then termUuid, and is "" when all are null. The image
        // tries the hero image, the video image, the first gallery image, then the term image.
        // Videos read videoDuration, other types read audioDuration, and non-numeric text gives
        // null.
        return SearchResult.Hit(
            id = hit.nid ?: hit.termTid ?: hit.uuid ?: hit.termUuid.orEmpty(),
            title = hit.title ?: hit.termName,
            categories = hit.categories?.list,
            imageUrl = hit.heroImageUrl ?: hit.heroVideoImageUrl ?: hit.heroGalleryImageUrl?.list?.firstOrNull()
                ?: hit.termHeroImageUrl,
            releaseTimestamp = released,
            displayedTime = released?.let { relativeTimeAgo(Instant.ofEpochSecond(it), Instant.now()) },
            author = hit.authors?.list,
            type = type,
            url = hit.url,
            uuid = hit.uuid ?: hit.termUuid,
            myFeed = hit.myFeed?.list,
            durationInSeconds = (if (type == StoryType.VIDEO) hit.videoDuration else hit.audioDuration)?.toIntOrNull(),
            canBookmark = type == StoryType.ARTICLE || type == StoryType.VIDEO,
            showPlayIcon = type == StoryType.VIDEO,
            landingPage = hit.landingPage,
            contentOrigin = hit.contentOrigin,
        )
    }
}
