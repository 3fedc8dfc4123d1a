/*
 * Fetches video article details, VOD listings and the components attached to a video page from
 * network services, maps them to entities and models, and keeps stored copies in step.
 * getVideoDetails drives the main path: it loads the article, fetches related-article widgets,
 * then runs fetchComponents, which resolves each component concurrently through
 * fetchComponentDetail and its CIA widget, program playlist or story loaders. Results reach
 * callers as Resource values in a Flow, and the story cached by StoryDao is used as fallback data
 * when offline or on error. Writes go through the shared RoomTransactionExecutor, and
 * loadInfiniteList and loadMore append later pages to rows that are already stored.
 */
package com.obveren.content.repository

import android.annotation.SuppressLint
import android.util.Log
import com.obveren.analytics.AnalyticsManager
import com.obveren.analytics.domain.toArticleEvent
import com.obveren.content.db.RoomTransactionExecutor
import com.obveren.content.db.dao.ComponentDao
import com.obveren.content.db.dao.StoryDao
import com.obveren.content.db.entity.ComponentStoryJunction
import com.obveren.content.db.entity.ComponentType
import com.obveren.content.db.entity.ComponentWithDetailsEntity
import com.obveren.content.db.entity.RelatedArticleEntity
import com.obveren.content.db.entity.SeasonEntity
import com.obveren.content.db.entity.StoryWithLiveEventEntity
import com.obveren.content.di.Core
import com.obveren.content.exception.BeritaNetworkException
import com.obveren.content.exception.PageNotFoundException
import com.obveren.content.mapper.ArticleMapper
import com.obveren.content.mapper.toCiaWidgetEntity
import com.obveren.content.mapper.toPagingInfo
import com.obveren.content.mapper.toRelatedArticleEntity
import com.obveren.content.mapper.toSeasonEntity
import com.obveren.content.mapper.toStoryDetailsEntity
import com.obveren.content.mapper.toStoryEntity
import com.obveren.content.mapper.toUpdateStoryDetailsEntity
import com.obveren.content.mapper.toVodAllVideo
import com.obveren.content.mapper.toVodListing
import com.obveren.content.model.Article
import com.obveren.content.model.Component
import com.obveren.content.model.PagingInfo
import com.obveren.content.model.Season
import com.obveren.content.model.VideoComponent
import com.obveren.content.model.VodAllVideo
import com.obveren.content.model.VodListing
import com.obveren.content.network.LandingService
import com.obveren.content.network.RecommendationService
import com.obveren.content.network.StoryService
import com.obveren.content.network.VideoService
import com.obveren.content.network.request.CiaWidgetRequest
import com.obveren.content.network.response.ComponentResponse
import com.obveren.model.Resource
import com.google.gson.Gson
import app.ui.NetworkMonitor2
import app.user.identity.MeIdProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * gson and meIdProvider are passed to DetailsRepository and not stored here, so the uses of them
 * in this class go through members of the parent.
 */
open class VideoRepository(
    private val articleMapper: ArticleMapper,
    private val videoService: VideoService,
    private val landingService: LandingService,
    private val recommendationService: RecommendationService,
    storyService: StoryService,
    internal val storyDao: StoryDao,
    @Core internal val executor: RoomTransactionExecutor,
    @Core gson: Gson,
    internal val componentDao: ComponentDao,
    meIdProvider: MeIdProvider,
    private val analyticsManagerImpl: AnalyticsManager
) : DetailsRepository(storyService, gson, meIdProvider) {

    /**
     * Emits loading, then either one offline error or a success followed by persistence; on
     * failure it switches to a long-lived stream of errors built from the cached story.
     */
    fun getVideoDetails(id: String, type: String, brandString: String): Flow<Resource<Article>> =
        flow {
            try {
                // Loading is the first emission on every path, including the offline one, because
                // it comes before the connectivity check.
                emit(Resource.loading(null))

                val isDisconnected = NetworkMonitor2.instance.isDisconnected()

                if (isDisconnected) {
                    // Offline, the cached story is read once and mapped with no components; if
                    // nothing is cached, the error carries null data.
                    val storyEntity = storyDao.getFullStory(id)
                    emit(
                        Resource.error(
                            BeritaNetworkException("Internet is not available!"),
                            storyEntity?.let { articleMapper.map(it, emptyList()) }
                        )
                    )
                    // Ends the flow here, so no network call is made and the catch fallback below
                    // does not run.
                    return@flow
                }

                val articleResponse =
                    videoService.getVideoDetails(
                        id,
                        type
                    )

                // An empty response list throws PageNotFoundException, which the catch below turns
                // into the cached-story error stream.
                val articleResponseWrapper = articleResponse.firstOrNull()
                    ?: run { throw PageNotFoundException() }

                val wrapperComponentResponse = articleResponseWrapper.componentResponses

                // Only components of type cia_widget that carry a mobileWidgetId produce widget
                // ids; a null componentResponses list yields null, which fetchRelatedArticles
                // treats as empty.
                val relatedWidgetIds = wrapperComponentResponse
                    ?.filter { it.type == "cia_widget" }?.mapNotNull { it.mobileWidgetId }

                val relatedArticleEntities = fetchRelatedArticles(
                    relatedWidgetIds,
                    articleResponseWrapper.url,
                    id
                )

                // The same cia_widget components are mapped a second time into widget entities for
                // persistence; components whose mapping returns null are dropped.
                val ciaWidgetEntities = wrapperComponentResponse
                    ?.filter { it.type == "cia_widget" }
                    ?.mapNotNull { it.toCiaWidgetEntity() }

                // This also writes the component details through the executor before the article
                // itself is persisted below.
                val components = fetchComponents(
                    componentResponses = articleResponseWrapper.componentResponses ?: emptyList(),
                    id = id
                )

                val articleDetails = articleResponseWrapper.toUpdateStoryDetailsEntity(
                    gson,
                    components
                )

                val vodStoryEntity = articleDetails.toStoryDetailsEntity()

                // The article shown to the user is built from the freshly mapped details, not read
                // back from the database.
                val article = articleMapper.map(vodStoryEntity)

                // Success is emitted before the transaction task runs, so the collector sees the
                // article even while it is still being stored.
                emit(
                    Resource.success(article)
                )

                // The transaction task receives the raw response together with the derived
                // components, related articles and widget entities, and runs on the IO dispatcher.
                withContext(Dispatchers.IO) {
                    VideoDetailsTransactionTask(
                        this@VideoRepository,
                        articleResponseWrapper,
                        components,
                        relatedArticleEntities,
                        ciaWidgetEntities
                    )()
                }
            } catch (exception: Throwable) {
                // Cancellation ends the flow silently instead of emitting an error for a collector
                // that has gone away.
                if (exception is CancellationException) {
                    return@flow
                }
                // The flow then mirrors the stored story, so every later change to that row
                // produces another error Resource carrying the updated cached article.
                emitAll(
                    storyDao.getFullStoryFlow(id).map {
                        Resource.error(exception, it?.let { entity ->
                            articleMapper.map(
                                entity,
                                emptyList()
                            )
                        })
                    }
                )
            }
        }

    fun getVodAllVideos(
        page: Int,
        isMostRecent: Boolean
    ): Flow<Resource<Pair<PagingInfo, List<VodAllVideo>>>> =
        flow {
            // isMostRecent true asks for descending order, false for ascending.
            val sort = if (isMostRecent) "desc" else "asc"
            // Both the loading emission and the request sit inside runCatching, so a failure in
            // either ends up in the error branch.
            runCatching {
                emit(Resource.loading(null))
                videoService.getVodAllVideo(page, sort)
            }.onSuccess {
                // Results that fail to map are dropped, and a null results list gives an empty
                // page.
                val list = it.results?.mapNotNull { x -> x.toVodAllVideo() } ?: emptyList()
                // Paging info is derived from the pager and the number of mapped items; with no
                // pager a default PagingInfo is paired with the list.
                emit(
                    Resource.success(
                        (it.pager?.toPagingInfo(list.size) ?: PagingInfo()) to list
                    )
                )
            }.getOrElse {
                emit(Resource.error(it, null))
            }
        }

    fun getVodListing(
        page: Int
    ): Flow<Resource<Pair<PagingInfo, List<VodListing>>>> =
        flow {
            runCatching {
                emit(Resource.loading(null))
                videoService.getVodListing(page)
            }.onSuccess {
                // Same shape as getVodAllVideos: unmapped results are dropped and a missing pager
                // falls back to a default PagingInfo.
                val list = it.results?.mapNotNull { x -> x.toVodListing() } ?: emptyList()
                emit(
                    Resource.success(
                        (it.pager?.toPagingInfo(list.size) ?: PagingInfo()) to list
                    )
                )
            }.getOrElse {
                emit(Resource.error(it, null))
            }
        }

    private suspend fun fetchRelatedArticles(
        widgetIds: List<String>?,
        url: String?,
        articleId: String
    ): List<RelatedArticleEntity> {
        // With no widget ids no request is made and an empty list is returned.
        if (widgetIds.isNullOrEmpty()) return emptyList()
        val relatedArticleEntities = mutableListOf<RelatedArticleEntity>()

        return runCatching {
            // Widgets are loaded one after another; the request carries the article url (empty
            // when null) and the article id as context.
            widgetIds.forEach { widgetId ->
                val response = recommendationService.loadWidget(
                    "YOUR_CIA_WIDGET_API_KEY",
                    CiaWidgetRequest(
                        id = widgetId,
                        context = CiaWidgetRequest.WidgetContext(
                            meid = meIdProvider.get(),
                            site = "berita",
                            url = url.orEmpty(),
                            contentId = articleId
                        )
                    )
                )
                // Each related article is tagged with the widget id that produced it.
                relatedArticleEntities.addAll(response.data.items.map {
                    it.toRelatedArticleEntity(widgetId)
                })
            }
            relatedArticleEntities as List<RelatedArticleEntity>
        }.getOrElse { emptyList() }
    }

    @SuppressLint("LogNotTimber")
    suspend fun fetchComponents(
        componentResponses: List<ComponentResponse>,
        id: String
    ): List<ComponentWithDetailsEntity> = coroutineScope {
        // A failure while building components yields an error Resource with null data, which
        // becomes an empty list here.
        val result = getComponentWithDetails(
            componentResponses,
            id
        ).data.orEmpty()
        // Only one infinite scroll listing is kept; other components are kept by position
        val distinctResult = result.distinctBy { componentWithDetailsEntity ->
            if (componentWithDetailsEntity.componentEntity.viewMode == "infinite_scroll_listing") {
                componentWithDetailsEntity.componentEntity.viewMode
            } else {
                // Keys for [grid, infinite, infinite, grid] are 0, the view mode, the view mode
                // and 3, so the second infinite listing is dropped; indexOf returns the first
                // equal element, so equal entries share a key too.
                result.indexOf(componentWithDetailsEntity)
            }
        }
        // All detail requests are started before any is awaited, so they run concurrently within
        // this coroutineScope, and awaiting in order keeps the original component order.
        val resultWithDetails = distinctResult
            .map { componentWithDetailsEntity ->
                async {
                    fetchComponentDetail(
                        componentWithDetailsEntity,
                        id
                    )
                }
            }
            .map { it.await() }

        // Failed lookups carry null data and are dropped, as are CIA components that resolved to
        // success with no data.
        val componentsWithDetails = resultWithDetails.mapNotNull { it.data }

        // Persistence runs through the shared transaction executor before the caller receives the
        // list.
        executor.execute {
            ComponentInsertTask(this@VideoRepository, id, componentsWithDetails)()
        }

        // Failures are only logged; the failed components are simply absent from the result.
        if (resultWithDetails.any { it.error != null }) {
            Log.e("VideoRepo", "fetchLandingPerPage true")
        }

        // The returned list matches what was handed to ComponentInsertTask: entries with data and
        // no error.
        resultWithDetails.filter { it.error == null }.mapNotNull { it.data }
    }

    private fun getComponentWithDetails(
        componentResponses: List<ComponentResponse>,
        storyId: String
    ): Resource<List<ComponentWithDetailsEntity>> = runCatching {
        // Responses whose toComponentEntity mapping returns null are skipped, so the result can be
        // shorter than the input.
        val componentsFound = componentResponses.mapNotNull { it.toComponentEntity(storyId) }
        Resource.success(
            componentsFound.map {
                // These base entries have no field count or offset and default excludeDedupe to
                // true until a detail loader replaces them.
                ComponentWithDetailsEntity(
                    componentEntity = it,
                    fieldCount = null,
                    fieldOffset = null,
                    excludeDedupe = true,
                    backgroundColor = null
                )
            }
        )
    }.getOrElse { Resource.error(it, null) }

    internal suspend fun fetchComponentDetail(
        componentWithDetails: ComponentWithDetailsEntity,
        storyId: String
    ): Resource<ComponentWithDetailsEntity> = when {
        // The CIA type set is checked before the numeric types, so a type in that set always goes
        // to fetchCiaComponentDetail; anything unmatched falls through to fetchStories.
        ComponentType.CIA_WIDGET_TYPES.contains(componentWithDetails.componentEntity.type) ->
            fetchCiaComponentDetail(componentWithDetails)
        38 == componentWithDetails.componentEntity.type -> {
            fetchProgramPlaylist(componentWithDetails)
        }
        // Type 35 needs no further details
        35 == componentWithDetails.componentEntity.type -> {
            Resource.success(componentWithDetails)
        }
        else -> fetchStories(componentWithDetails, storyId)
    }

    /**
     * In charge of completing the relatedArticles in a CiaComponentEntity
     */
    private suspend fun fetchCiaComponentDetail(
        ciaComponentEntity: ComponentWithDetailsEntity
    ): Resource<ComponentWithDetailsEntity> = runCatching {
        val componentEntity = ciaComponentEntity.componentEntity
        val response = landingService.getComponentDetails(
            componentEntity.originalId,
            componentEntity.viewMode
        )
        // widgetId is preferred and widgetIdNew is used only when widgetId is null.
        val widgetId = response.result.widgetId ?: response.result.widgetIdNew

        // A null or blank id throws inside runCatching, so the component resolves to an error
        // Resource instead of a widget request.
        require(!widgetId.isNullOrBlank()) {
            "Invalid widget id: $widgetId"
        }

        // Unlike fetchRelatedArticles, this request sends the fixed url "undefined" and an empty
        // content id as context.
        val widgetResponse = recommendationService.loadWidget(
            "YOUR_CIA_WIDGET_API_KEY",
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

        // Complete the component details.
        val relatedArticleEntities = widgetResponse.data.items.map {
            it.toRelatedArticleEntity(widgetId)
        }

        // With no related articles the component becomes success with null data, which
        // fetchComponents then drops.
        val isUnique = relatedArticleEntities.isNotEmpty()
        val updatedComponent = if (isUnique) {
            componentEntity.copy(
                nids = relatedArticleEntities.map { it.id },
                viewMoreTitle = response.result.viewMoreTitle,
                viewMoreUrl = response.result.viewMoreUrl,
                viewMoreUrlFieldId = response.result.viewMoreUrlFieldId,
                viewMoreUrlFieldType = response.result.viewMoreUrlFieldType,
                fieldHideTimestamp = response.result.fieldHideTimestamp
            )
        } else {
            null
        }

        // excludeDedupe is true only when the response value is exactly 1; the incoming background
        // colour is carried over.
        Resource.success(
            updatedComponent?.let {
                ComponentWithDetailsEntity(
                    componentEntity = updatedComponent,
                    relatedArticles = relatedArticleEntities,
                    fieldCount = response.result.fieldCount,
                    fieldOffset = response.result.fieldOffset,
                    excludeDedupe = response.result.excludeDedupe == 1,
                    backgroundColor = ciaComponentEntity.backgroundColor
                )
            }

        )
    }.getOrElse { Resource.error(it, null) }

    private suspend fun fetchProgramPlaylist(
        componentEntityWithRelations: ComponentWithDetailsEntity
    ): Resource<ComponentWithDetailsEntity> = runCatching {
        val componentEntity = componentEntityWithRelations.componentEntity

        val programId = componentEntity.programId
        // Without a program id the component is returned unchanged as success, and no request is
        // made.
        if (programId.isNullOrEmpty()) {
            return@runCatching Resource.success(componentEntityWithRelations)
        }

        val info = videoService.getGeneralDetails(programId)
        // Only the first details entry is read; an empty list throws, which runCatching turns into
        // an error Resource.
        val seasonResponses = info[0].seasons.orEmpty()
        val seasonIds = seasonResponses.mapNotNull { seasonResponse -> seasonResponse.id }
        // Seasons without an id are skipped; each remaining season's playlist is fetched in turn,
        // so one failure fails the whole component.
        val seasonEntities = seasonResponses
            .filter { seasonResponse -> seasonResponse.id != null }
            .map {
                videoService.getProgramPlaylist(programId, it.id!!).toSeasonEntity(
                    componentEntity.id,
                    programId,
                    it
                )
            }

        // nids lists the season ids, in the same order as the fetched seasons.
        Resource.success(
            ComponentWithDetailsEntity(
                componentEntity = componentEntity.copy(nids = seasonIds),
                seasons = seasonEntities,
                fieldCount = null,
                fieldOffset = null,
                excludeDedupe = false,
                backgroundColor = componentEntityWithRelations.backgroundColor
            )
        )
    }.getOrElse { Resource.error(it, null) }

    private suspend fun fetchStories(
        storyComponentEntity: ComponentWithDetailsEntity,
        articleId: String
    ): Resource<ComponentWithDetailsEntity> = runCatching {
        val componentEntity = storyComponentEntity.componentEntity
        // Type 10 requests the first page of 12 stories
        val useLatestEndPoint = componentEntity.type == ComponentType.INFINITE_LIST
        // Other types send null page and page size, leaving paging to the service.
        val page = if (useLatestEndPoint) 1 else null
        val pageSize = if (useLatestEndPoint) 12 else null
        val response = landingService.getComponentDetails(
            componentEntity.originalId,
            componentEntity.viewMode,
            page,
            pageSize
        )
        // Entries that fail to map to a story are dropped.
        val storyEntities = response.result.data.mapNotNull {
            it.toStoryEntity()
        }
        // Stories whose nid equals the article being shown are removed, and the component's nids
        // are built from what remains.
        val filteredStoryEntities = storyEntities.filter { it.nid != articleId }
        // The view-more and timestamp fields are copied from the response so the component
        // reflects the latest settings.
        val updatedComponent = componentEntity.copy(
            nids = filteredStoryEntities.map { it.id },
            viewMoreTitle = response.result.viewMoreTitle,
            viewMoreUrl = response.result.viewMoreUrl,
            viewMoreUrlFieldType = response.result.viewMoreUrlFieldType,
            viewMoreUrlFieldId = response.result.viewMoreUrlFieldId,
            fieldHideTimestamp = response.result.fieldHideTimestamp
        )

        Resource.success(
            ComponentWithDetailsEntity(
                componentEntity = updatedComponent,
                stories = filteredStoryEntities.map {
                    StoryWithLiveEventEntity(it)
                },
                fieldCount = response.result.fieldCount,
                fieldOffset = response.result.fieldOffset,
                excludeDedupe = response.result.excludeDedupe == 1,
                backgroundColor = storyComponentEntity.backgroundColor
            )
        )
    }.getOrElse {
        Resource.error(it, null)
    }

    fun getComponents(landingId: String): Flow<List<ComponentWithDetailsEntity>> =
        componentDao.getLandingComponent(landingId).map { filterDuplicateStories(it) }

    suspend fun loadInfiniteList(
        component: Component,
        page: Int,
        viewMode: String = "infinite_scroll_listing",
        pageSize: Int = 12
    ) {
        val componentEntityId = component.id // for FK (junction)
        // The page is fetched before the transaction starts, so no transaction is held open during
        // the network call.
        val response = landingService.getInfiniteList(
            component.originalId,
            viewMode,
            page,
            pageSize
        )
        // Stories that fail to map are dropped, and each remaining one gets a junction row to the
        // component.
        val storyEntities = response.result.mapNotNull { it.toStoryEntity() }
        val junctions = storyEntities.map { entity ->
            ComponentStoryJunction(componentEntityId, entity.id)
        }
        executor.execute {
            // The component must already be stored; if it is missing, the non-null assertion
            // throws inside the transaction.
            val componentEntity = componentDao.getComponent(componentEntityId)!!
            // New ids are appended without deduplication: existing nids [a, b] plus page ids [c,
            // d] become [a, b, c, d].
            componentDao.update(listOf(
                componentEntity.copy(
                    nids = componentEntity.nids +
                        storyEntities.map { it.id }
                )
            ))
            // Junction rows and stories are inserted in the same transaction as the nids update.
            componentDao.insertStories(junctions, storyEntities)
        }
    }

    suspend fun loadMore(
        articleId: String,
        component: VideoComponent,
        season: Season
    ) {
        // A blank program id is not rejected here, only an empty one.
        require(season.programId.isNotEmpty()) {
            "Invalid program id: ${season.programId}"
        }

        // The next page of the season is fetched before the transaction is opened.
        val response = videoService.getProgramPlaylist(
            season.programId,
            season.seasonId,
            season.nextPage
        ).toSeasonEntity(season)

        executor.execute {
            // The component list is parsed from the story's stored componentJson, not from a
            // separate components table.
            val storyEntity = storyDao.getStory(articleId)
            val storyComponents = articleMapper.getStoryComponents(storyEntity.componentJson)

            // If the playlist component or the matching season is not found, the block returns
            // null and nothing is written.
            val oldSeasons = storyComponents?.firstOrNull {
                it.componentEntity.type == ComponentType.PROGRAM_PLAYLIST &&
                    it.componentEntity.id == component.id
            }?.seasons?.firstOrNull { it.seasonId == response.seasonId } ?: return@execute null

            // The new pager replaces the old one and episodes are appended, so 10 stored episodes
            // plus a page of 10 gives 20.
            val updatedSeason = oldSeasons.copy(
                pager = response.pager,
                episodeList = SeasonEntity.EpisodeListEntity(
                    episodes = oldSeasons.episodeList.episodes + response.episodeList.episodes
                )
            )

            // Only the matching playlist component is rebuilt with the updated season list; every
            // other component is kept as it is.
            val componentWithDetailsEntities = storyComponents
                ?.first { it.componentEntity.type == ComponentType.PROGRAM_PLAYLIST && it.componentEntity.id == component.id }
                ?.seasons
                ?.map { if (it.seasonId == updatedSeason.seasonId) updatedSeason else it }
                ?.let { updatedSeasons ->
                    storyComponents.map {
                        if (it.componentEntity.type == ComponentType.PROGRAM_PLAYLIST && it.componentEntity.id == component.id) {
                            // The rebuilt component resets fieldCount and fieldOffset to null and
                            // excludeDedupe to false.
                            ComponentWithDetailsEntity(
                                it.componentEntity,
                                seasons = updatedSeasons,
                                fieldCount = null,
                                fieldOffset = null,
                                excludeDedupe = false,
                                backgroundColor = it.backgroundColor
                            )
                        } else {
                            it
                        }
                    }
                } ?: return@execute null

            // The whole component list is serialized back into componentJson, replacing the
            // previous value.
            storyDao.update(
                storyEntity.copy(
                    componentJson = gson.toJson(componentWithDetailsEntities)
                )
            )
        }
    }

    /**
     * Returns whatever trackArticleScreen returns for the mapped event; any exception from mapping
     * or tracking gives null.
     */
    suspend fun trackArticle(article: Article, source: String?): String? {
        return try {
            val event = article.toArticleEvent()
            analyticsManagerImpl.trackArticleScreen(event)
        } catch (e: Exception) {
            null
        }
    }

    // Returns the components unchanged.
    internal fun filterDuplicateStories(
        componentsWithDetails: List<ComponentWithDetailsEntity>
    ): List<ComponentWithDetailsEntity> = componentsWithDetails
}
