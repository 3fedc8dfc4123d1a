/*
 * Turns a stored story into program details for display, and loads the network data that fills its
 * components. toProgramDetails parses the story's component JSON, drops duplicate stories through
 * the component mapper and maps each component to a UI Component by its numeric type. fetchStories
 * and fetchCiaComponentDetail load one component's stories or related articles, returning both
 * results and failures as a Resource. fetchSeasons builds season entities holding their first
 * episode page. fetchEpisodes appends a further page into the stored component JSON, so the story
 * must already be in the DAO.
 */
package com.obveren.content.repository

import com.obveren.content.db.dao.StoryDao
import com.obveren.content.db.entity.ComponentEntity
import com.obveren.content.db.entity.ComponentWithDetailsEntity
import com.obveren.content.db.entity.SeasonEntity
import com.obveren.content.db.entity.StoryWithDetailsEntity
import com.obveren.content.db.entity.StoryWithLiveEventEntity
import com.obveren.content.di.Core
import com.obveren.content.mapper.ComponentMapper
import com.obveren.content.mapper.toAd
import com.obveren.content.mapper.toAuthor
import com.obveren.content.mapper.toRelatedArticle
import com.obveren.content.mapper.toSeason
import com.obveren.content.mapper.toStory
import com.obveren.content.mapper.toRelatedArticleEntity
import com.obveren.content.mapper.toStoryEntity
import com.obveren.content.model.AdsComponent
import com.obveren.content.model.Component
import com.obveren.content.model.CtaInfo
import com.obveren.content.model.DefaultStoryListingComponent
import com.obveren.content.model.DynamicListingFeaturedCarouselComponent
import com.obveren.content.model.FeatureListingCiaWidgetComponent
import com.obveren.content.model.NumberedCarouselComponent
import com.obveren.content.model.NumberedCarouselListingComponent
import com.obveren.content.model.ProgramDetails
import com.obveren.content.model.ProgramPlaylistComponent
import com.obveren.content.model.Season
import com.obveren.content.network.LandingService
import com.obveren.content.network.RecommendationService
import com.obveren.content.network.StoryService
import com.obveren.content.network.request.CiaWidgetRequest
import com.obveren.content.network.response.PodcastEpisodeWrapper
import com.obveren.content.network.response.ProgramDetailsResponse
import com.obveren.model.Resource
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import app.res.ColorResources
import app.res.TimeConstants
import org.threeten.bp.format.DateTimeFormatter
import app.user.identity.MeIdProvider

/**
 * Open so subclasses can extend it. storyService, gson and meIdProvider go to DetailsRepository,
 * and the methods below reach them through it. storyDao is public, unlike the other services.
 */
@Instrumented
open class BaseProgramDetailsRepository(
    private val landingService: LandingService,
    private val recommendationService: RecommendationService,
    val storyDao: StoryDao,
    storyService: StoryService,
    @Core gson: Gson,
    meIdProvider: MeIdProvider,
    private val componentMapper: ComponentMapper,
) : DetailsRepository(storyService, gson, meIdProvider) {

    /**
     * Member extension, so it can only be called inside this repository or a subclass. programId
     * is passed down to playlist components, and headingTags is copied through unchanged.
     */
    fun StoryWithDetailsEntity.toProgramDetails(
        programId: String,
        headingTags: String?,
    ): ProgramDetails {
        val id = storyEntity.id
        val uuid = storyEntity.uuid
        val title = storyEntity.title
        val brief = storyEntity.brief
        val url = storyEntity.url
        // Formats in the app's time zone with a 12-hour clock and an AM/PM marker. Any throwable,
        // such as one from a missing publish date, gives a null date instead of failing the whole
        // mapping.
        val publishDate = try {
            DateTimeFormatter.ofPattern("dd MMM yyyy hh:mma").withZone(TimeConstants.zoneId())
                .format(storyEntity.publishDate)
        } catch (e: Throwable) {
            null
        }
        // The == true checks make a null radio station count as not radio. Otherwise the flag is
        // true when the station contains either fixed substring.
        val isRadio = storyEntity.radioStation?.contains("warna942") == true ||
            storyEntity.radioStation?.contains("ria897") == true
        val imageUrl = storyEntity.heroImage?.mediaImageUrl
        // Authors follow the story's author id order; authors missing from it go last
        val authorList = authors.map { it.toAuthor() }.sortedBy { author ->
            storyEntity.authorIds?.indexOf(author.id)?.let { index -> if (index == -1) Int.MAX_VALUE else index }
        }
        // Components whose type toComponent does not support become null and are dropped by
        // mapNotNull, so the list can be shorter than the stored one.
        val components = componentMapper.filterDuplicateStories(parseComponentJson(storyEntity.componentJson))
            .mapNotNull { toComponent(it, programId) }
        // The duration goes through Float before Int, so a fractional value is truncated toward
        // zero; for example, 125.7 seconds becomes 125. Any null field leaves that part null.
        val audioInfo = ProgramDetails.AudioInfo(
            storyEntity.audioInfo?.id,
            storyEntity.audioInfo?.audioUrl,
            storyEntity.audioInfo?.durationInSeconds?.toFloat()?.toInt(),
            storyEntity.audioInfo?.applePodcast?.url
        )
        // Arguments are positional, so their order must match the ProgramDetails constructor
        // exactly.
        return ProgramDetails(
            id, uuid, title, brief, url, publishDate, isRadio, imageUrl, authorList, components, audioInfo,
            storyEntity.programInfo?.name, storyEntity.radioStation, headingTags, storyEntity.noad,
            storyEntity.prgads, storyEntity.scheduleDate, storyEntity.programInfo?.id
        )
    }

    /**
     * Returns null for any type code outside the when branches, and toProgramDetails relies on
     * that to filter components out.
     */
    private fun toComponent(
        comp: ComponentWithDetailsEntity,
        programId: String,
    ): Component? {
        val id = comp.componentEntity.id
        val originalId = comp.componentEntity.originalId
        val title = comp.componentEntity.label
        val relatedArticles = comp.relatedArticles.map { it.toRelatedArticle() }
        // Stories keep the order of sortedStories, and each gets the component's hide-timestamp
        // flag.
        val storyList = comp.sortedStories.map { it.toStory(comp.componentEntity.fieldHideTimestamp) }
        val ctaInfo = CtaInfo(
            comp.componentEntity.viewMoreUrlFieldType,
            comp.componentEntity.viewMoreUrlFieldId,
            comp.componentEntity.viewMoreUrl,
            comp.componentEntity.viewMoreTitle
        )
        // Every component built here gets a transparent background.
        val color = ColorResources.transparent

        // Component type codes supported on program details
        return when (comp.componentEntity.type) {
            53 -> DefaultStoryListingComponent(id, originalId, title, true, storyList, color, ctaInfo)
            65 -> NumberedCarouselListingComponent(id, originalId, title, true, color, storyList, ctaInfo)
            22 -> NumberedCarouselComponent(id, originalId, title, true, color, relatedArticles, ctaInfo)
            21 -> DynamicListingFeaturedCarouselComponent(id, originalId, title, true, storyList, color, ctaInfo)
            // Built from related articles rather than stories, like type 22.
            24 -> FeatureListingCiaWidgetComponent(id, originalId, title, true, color, ctaInfo, comp.relatedArticles.map { it.toRelatedArticle() })
            35 -> {
                // ads stays null when the component has no ads list, rather than becoming empty.
                val ads = comp.componentEntity.ads?.map { it.toAd() }
                AdsComponent(id, originalId, title, true, color, ads)
            }
            38 -> {
                // Seasons are mapped with both extra arguments null. programId is stored on the
                // component so its playlist knows which program it belongs to.
                val seasonList = comp.seasons.map { it.toSeason(null, null) }
                ProgramPlaylistComponent(id, originalId, title, true, color, seasonList, programId)
            }
            else -> null
        }
    }

    /**
     * Fills a component from a recommendation widget. An invalid id, a network failure or a
     * mapping failure each give Resource.error with null data.
     */
    suspend fun fetchCiaComponentDetail(
        compEntity: ComponentEntity,
        widgetId: String?
    ): Resource<ComponentWithDetailsEntity?> {
        // A null or blank id is rejected before any network call.
        if (widgetId.isNullOrBlank()) {
            return Resource.error(IllegalArgumentException("Invalid widget id: $widgetId"), null)
        }
        return try {
            // The request context carries the current id from meIdProvider, so results can differ
            // per user.
            val resp = recommendationService.loadWidget(
                "YOUR_CIA_WIDGET_KEY",
                CiaWidgetRequest(
                    id = widgetId,
                    context = CiaWidgetRequest.WidgetContext(
                        meid = meIdProvider.get(),
                        site = "berita",
                        url = "undefined",
                        contentId = ""
                    )
                )
            )
            val items = resp.data.items

            try {
                // Each item is tagged with the widget id it came from.
                val relatedArticleEntity = items.map { it.toRelatedArticleEntity(widgetId) }
                val storyIds = relatedArticleEntity.map { it.id }
                // No items gives a success holding null, so callers can tell an empty widget from
                // a failure. The component's nids are replaced with the related article ids.
                val rs = if (relatedArticleEntity.isEmpty()) null else {
                    ComponentWithDetailsEntity(
                        componentEntity = compEntity.copy(nids = storyIds),
                        relatedArticles = relatedArticleEntity,
                        fieldCount = null,
                        fieldOffset = null,
                        excludeDedupe = false,
                        backgroundColor = null
                    )
                }
                Resource.success(rs)
            } catch (e: Throwable) {
                Resource.error(e, null)
            }
        } catch (e: Throwable) {
            Resource.error(e, null)
        }
    }

    /**
     * A null results list gives an empty episode list. Fields the podcast response does not carry
     * are set to null.
     */
    private fun PodcastEpisodeWrapper.toEpisodeList(): SeasonEntity.EpisodeListEntity {
        return SeasonEntity.EpisodeListEntity(
            episodes = results?.map {
                SeasonEntity.EpisodeEntity(
                    uuid = it.uuid,
                    id = it.nid,
                    type = null,
                    title = it.title,
                    description = it.description,
                    publishDate = it.publishDate,
                    url = it.link,
                    programme = null,
                    name = null,
                    duration = it.duration,
                    programLink = null,
                    mediaType = null,
                    imageUrl = null
                )
            }.orEmpty()
        )
    }

    /**
     * Requests each season's first episode page one after another. A season with no id, or whose
     * request throws, is skipped rather than failing the whole call. For example, three seasons
     * where the second has a null id give two entities, in input order.
     */
    suspend fun fetchSeasons(
        programId: String,
        response: List<ProgramDetailsResponse.SeasonResponse>
    ): List<SeasonEntity> {
        return response.mapNotNull {
            val seasonId = it.id ?: return@mapNotNull null
            val episodesResponse: PodcastEpisodeWrapper? = try {
                storyService.getEpisodeList(programId, seasonId)
            } catch (e: Throwable) {
                null
            }
            episodesResponse ?: return@mapNotNull null

            val episodes = episodesResponse.toEpisodeList()
            // The response pager is copied field by field, so the season records which page it has
            // loaded.
            val pagerResponse = episodesResponse.pager
            val pager = SeasonEntity.PagerEntity(
                pagerResponse.totalItems,
                pagerResponse.pagesCount,
                pagerResponse.itemsPerPage,
                pagerResponse.page
            )

            // The season's master id is its own id here.
            SeasonEntity(
                id = seasonId,
                programId = programId,
                seasonId = seasonId,
                name = it.name,
                episodeCount = it.episodeCount,
                episodeList = episodes,
                pager = pager,
                masterId = seasonId
            )
        }
    }

    /**
     * Loads season.nextPage and writes the result straight into the stored story. Errors from the
     * service or DAO are not caught here, so they reach the caller.
     */
    suspend fun fetchEpisodes(
        storyId: String, season: Season,
        component: Component
    ) {
        val response = storyService.getEpisodeList(season.programId, season.seasonId, season.nextPage)
        val episodeList = response.toEpisodeList()
        val pagerResponse = response.pager
        val pager = SeasonEntity.PagerEntity(
            pagerResponse.totalItems,
            pagerResponse.pagesCount,
            pagerResponse.itemsPerPage,
            pagerResponse.page
        )

        // Works on the serialised component JSON rather than on UI models. Only the component
        // whose id matches component.id is changed; the others are written back unchanged.
        val stories = storyDao.getStory(storyId)
        val components = parseComponentJson(stories.componentJson).map { comp ->
            if (comp.componentEntity.id == component.id) comp.updateSeasonData(
                season.id, episodeList, pager
            ) else comp
        }

        // The whole component list is serialised again and replaces componentJson in a single
        // update.
        val json = gson.toJson(components)
        storyDao.update(stories.copy(componentJson = json))
    }

    /**
     * Only the season whose id matches seasonId gets the new episodes and pager. A missing id
     * leaves the component as it was.
     */
    private fun ComponentWithDetailsEntity.updateSeasonData(
        seasonId: String,
        list: SeasonEntity.EpisodeListEntity,
        pager: SeasonEntity.PagerEntity,
    ): ComponentWithDetailsEntity {
        val seasons = seasons.map { season ->
            if (season.id == seasonId) {
                season.appendEpisodeList(list)
                    .updatePager(pager)
            } else season
        }
        return copy(seasons = seasons)
    }

    /**
     * New episodes go after the existing ones, and nothing is removed or de-duplicated. For
     * example, 10 stored plus a page of 10 gives 20.
     */
    private fun SeasonEntity.appendEpisodeList(list: SeasonEntity.EpisodeListEntity): SeasonEntity {
        val episodePool = episodeList.episodes
        val updatedEpisodePool = episodePool + list.episodes
        return copy(episodeList = SeasonEntity.EpisodeListEntity(updatedEpisodePool))
    }

    private fun SeasonEntity.updatePager(pager: SeasonEntity.PagerEntity): SeasonEntity {
        return copy(pager = pager)
    }

    /**
     * Two stages: a request failure returns early from inside the try expression, and a failure
     * while building the entity is caught separately. Both give Resource.error with null data.
     */
    suspend fun fetchStories(compEntity: ComponentEntity): Resource<ComponentWithDetailsEntity> {
        val compDetails = try {
            // Type 10 components are loaded as the first page of 12 items
            val (page, pageSize) = if (compEntity.type == 10) 1 to 12 else null to null
            landingService.getComponentDetails(
                uuid = compEntity.originalId,
                viewMode = compEntity.viewMode,
                page = page,
                limit = pageSize
            )
        } catch (e: Throwable) {
            return Resource.error(e, null)
        }

        return try {
            val stories =
                compDetails.result.data.mapNotNull { it.toStoryEntity() }
            val storyIds = stories.map { it.id }
            val rs = ComponentWithDetailsEntity(
                componentEntity = compEntity.copy(
                    nids = storyIds,
                    viewMoreTitle = compDetails.result.viewMoreTitle,
                    viewMoreUrl = compDetails.result.viewMoreUrl,
                    viewMoreUrlFieldId = compDetails.result.viewMoreUrlFieldId,
                    viewMoreUrlFieldType = compDetails.result.viewMoreUrlFieldType,
                    fieldHideTimestamp = compDetails.result.fieldHideTimestamp
                ),
                stories = stories.map { StoryWithLiveEventEntity(it) },
                fieldCount = compDetails.result.fieldCount,
                fieldOffset = compDetails.result.fieldOffset,
                excludeDedupe = compDetails.result.excludeDedupe == 1,
                backgroundColor = null
            )
            Resource.success(rs)
        } catch (e: Throwable) {
            Resource.error(e, null)
        }
    }
}
