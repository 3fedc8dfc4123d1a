/*
 * Builds and stores a landing page and keeps its per-component details in the local Room database.
 * fetchComponents pulls the landing layout through fetchLandingComponents, which turns every
 * layout section into ComponentWithDetailsEntity rows. It then has fetchComponentDetail pick a
 * type-specific network fetch for each row, runs those fetches concurrently, and writes the
 * results in one transaction. CIA widget components follow a separate path through
 * fetchCiaWidgetComponentsDetails. getComponents, getFullScheduleProgram and getRadioSchedule
 * observe the stored rows, so they only show content after a fetch has written it. The paging
 * calls loadMore, loadInfiniteList and loadMoreProgramPlaylist append to rows that already exist.
 */
package com.obveren.content.repository

import android.content.SharedPreferences
import com.obveren.app_config.AppConfig
import com.obveren.content.db.RoomTransactionExecutor
import com.obveren.content.db.dao.ComponentDao
import com.obveren.content.db.dao.ComponentLiveStreamJunctionDao
import com.obveren.content.db.dao.LiveStreamDao
import com.obveren.content.db.dao.LiveStreamRecurringEventDao
import com.obveren.content.db.dao.SeasonDao
import com.obveren.content.db.entity.StoryWithLiveEventEntity
import com.obveren.content.db.entity.CategoryEntity
import com.obveren.content.db.entity.ComponentEntity
import com.obveren.content.db.entity.ComponentStoryJunction
import com.obveren.content.db.entity.ComponentType
import com.obveren.content.db.entity.ComponentWithDetailsEntity
import com.obveren.content.db.entity.LiveStreamEntity
import com.obveren.content.db.entity.LiveStreamRecurringEventEntity
import com.obveren.content.db.entity.OutBrainEntity
import com.obveren.content.db.entity.ProgramEntity
import com.obveren.content.db.entity.TopicEntity
import com.obveren.content.di.Core
import com.obveren.content.exception.BeritaNetworkException
import com.obveren.content.mapper.ComponentMapper
import com.obveren.content.mapper.getSortedComponentList
import com.obveren.content.mapper.toCategoryEntity
import com.obveren.content.mapper.toComponentEntity
import com.obveren.content.mapper.toComponentSeason
import com.obveren.content.mapper.toEpisodeEntity
import com.obveren.content.mapper.toLiveStreamEntity
import com.obveren.content.mapper.toLiveStreamRecurringEventEntity
import com.obveren.content.mapper.toOutBrainEntity
import com.obveren.content.mapper.toPagerEntity
import com.obveren.content.mapper.toProgramEntity
import com.obveren.content.mapper.toRadioScheduleEntity
import com.obveren.content.mapper.toRelatedArticleEntity
import com.obveren.content.mapper.toSeasonEntity
import com.obveren.content.mapper.toStoryEntity
import com.obveren.content.mapper.toTopicEntity
import com.obveren.content.model.AppVersion
import com.obveren.content.model.Component
import com.obveren.content.model.Season
import com.obveren.content.model.Story
import com.obveren.content.network.LandingService
import com.obveren.content.network.RecommendationService
import com.obveren.content.network.StoryService
import com.obveren.content.network.VideoService
import com.obveren.content.network.request.CiaWidgetRequest
import com.obveren.content.network.response.ArticleResponse
import com.obveren.content.network.response.ComponentResponse
import com.obveren.content.network.response.LandingResponse
import com.obveren.content.network.response.SDKConfigType
import com.obveren.di.App
import com.obveren.model.Resource
import com.obveren.model.Status
import com.obveren.util.isSdkEnabledInPrefs
import com.google.gson.Gson
import com.outbrain.OBSDK.Entities.OBRecommendationsResponse
import com.outbrain.OBSDK.FetchRecommendations.OBRequest
import com.outbrain.OBSDK.FetchRecommendations.RecommendationsListener
import app.ui.NetworkMonitor2
import common.isOne
import outbrain.OutbrainSdkHelper
import app.user.identity.MeIdProvider
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The DAOs, transaction executor, gson, mapper and preferences are internal rather than private.
 * The repository passes itself to LiveStreamDataWriter and to ComponentMappingFlow, and those
 * helpers use these members directly.
 */
class LandingRepository (
    private val landingService: LandingService,
    private val recommendationService: RecommendationService,
    private val videoService: VideoService,
    private val storyService: StoryService,
    internal val componentDao: ComponentDao,
    internal val liveStreamDao: LiveStreamDao,
    internal val liveStreamRecurringEventDao: LiveStreamRecurringEventDao,
    internal val componentLiveStreamJunctionDao: ComponentLiveStreamJunctionDao,
    internal val seasonDao: SeasonDao,
    @Core internal val transactionExecutor: RoomTransactionExecutor,
    @Core internal val gson: Gson,
    private val appConfig: AppConfig,
    internal val componentMapper: ComponentMapper,
    private val meIdProvider: MeIdProvider,
    @App internal val sharedPreferences: SharedPreferences
) {

    companion object {
        /**
         * This page size serves two cases: the first page that fetchStories and fetchCarousel
         * request for infinite lists, and the default page size for loadMore and loadInfiniteList.
         */
        const val DEFAULT_INFINITE_PAGE_SIZE = 12
    }

    // Component types that are shown only when their SDK config is enabled
    internal val componentTypeConfig: Map<Int, SDKConfigType> by lazy {
        // This maps a component type number to the SDK config that gates it. fetchComponents drops
        // a component whose type is a key here when isSdkEnabledInPrefs returns false for its
        // config. Types that are not keys are always kept. The map is built on first access.
        mapOf(
            69 to SDKConfigType.PARAGRAPH_CONTENT,
        )
    }

    /**
     * This fetches one page of stories for a carousel and rebuilds the entity with the story ids
     * in nids and the view-more fields from the response. fieldCount, fieldOffset and
     * excludeDedupe come from the response, and the background colour is carried over.
     */
    private suspend fun fetchCarousel(entity: ComponentWithDetailsEntity): Resource<ComponentWithDetailsEntity> {
        return try {
            val ce = entity.componentEntity
            // Only INFINITE_LIST asks for a page. For that type page is 1 and size is 12. Every
            // other type sends null for both, so the service decides how many items come back.
            val (page, size) = if (ce.type == ComponentType.INFINITE_LIST) 1 to DEFAULT_INFINITE_PAGE_SIZE else null to null

            val result = landingService.getComponentDetails(
                uuid = ce.originalId,
                viewMode = ce.viewMode,
                page = page,
                limit = size
            )
            // Stories that toStoryEntity cannot map are dropped here, before the ids are taken. As
            // a result nids and stories always line up one to one.
            val stories = result.result.data.mapNotNull { it.toStoryEntity() }
            val storylds = stories.map { it.id }
            val updatedEntity = ce.copy(
                nids = storylds,
                viewMoreTitle = result.result.viewMoreTitle,
                viewMoreUrl = result.result.viewMoreUrl,
                viewMoreUrlFieldId = result.result.viewMoreUrlFieldId,
                viewMoreUrlFieldType = result.result.viewMoreUrlFieldType,
                fieldHideTimestamp = result.result.fieldHideTimestamp,
            )
            val storyEntities = stories.map { s -> StoryWithLiveEventEntity(s) }

            Resource.success(
                ComponentWithDetailsEntity(
                    componentEntity = updatedEntity,
                    stories = storyEntities,
                    fieldCount = result.result.fieldCount,
                    fieldOffset = result.result.fieldOffset,
                    excludeDedupe = result.result.excludeDedupe == 1,
                    backgroundColor = entity.backgroundColor
                )
            )

        } catch (e: Throwable) {
            // Any failure becomes an error Resource with null data. fetchComponents filters
            // results with mapNotNull { it.data }, so a failed carousel is left out of the insert
            // instead of aborting the whole landing.
            Resource.error(e, null)
        }
    }

    /**
     * This resolves a CIA widget component in two requests. The first call to getComponentDetails
     * yields the widget id and the view-more fields. The second call, to
     * recommendationService.loadWidget, returns the articles, which become related-article
     * entities tagged with that widget id.
     */
    private suspend fun fetchCiaComponentDetail(entity: ComponentWithDetailsEntity): Resource<ComponentWithDetailsEntity> {
        return try {
            val component = entity.componentEntity
            val result = landingService.getComponentDetails(component.originalId, component.viewMode)
            // widgetId wins when it is present. widgetIdNew is used only when widgetId is null. If
            // both are null, or the chosen id is blank, the method returns an error without
            // calling loadWidget.
            val widgetId = result.result.widgetId ?: result.result.widgetIdNew

            if (widgetId.isNullOrBlank()) {
                return Resource.error(IllegalArgumentException("Invalid widget id: $widgetId"), null)
            }

            // The widget context carries the id from meIdProvider followed by three fixed strings,
            // in the order the WidgetContext constructor takes them.
            val meId = meIdProvider.get()
            val context = CiaWidgetRequest.WidgetContext(
                meId,
                "berita",
                "undefined",
                ""
            )
            val ciaWidgetRequest = CiaWidgetRequest(widgetId, context)
            val ciaWidgetResponse =
                recommendationService.loadWidget("YOUR_CIA_WIDGET_KEY", ciaWidgetRequest)
            val relatedArticles = ciaWidgetResponse.data.items.map {
                it.toRelatedArticleEntity(widgetId)
            }
            val storyIds = relatedArticles.map { it.id }

            // No entity is returned when the widget has no articles
            val updatedEntity = if (relatedArticles.isNotEmpty()) {
                ComponentWithDetailsEntity(
                    componentEntity = component.copy(
                        nids = storyIds,
                        viewMoreTitle = result.result.viewMoreTitle,
                        viewMoreUrl = result.result.viewMoreUrl,
                        viewMoreUrlFieldId = result.result.viewMoreUrlFieldId,
                        viewMoreUrlFieldType = result.result.viewMoreUrlFieldType,
                        fieldHideTimestamp = result.result.fieldHideTimestamp,
                    ),
                    relatedArticles = relatedArticles,
                    fieldCount = result.result.fieldCount,
                    fieldOffset = result.result.fieldOffset,
                    excludeDedupe = result.result.excludeDedupe == 1,
                    backgroundColor = entity.backgroundColor,
                )
            } else null
            // When the widget returned no articles, this is a success whose data is null.
            // fetchCiaWidgetComponentsDetails drops it with mapNotNull, so that component is not
            // passed to updateComponentDetails.
            Resource.success(updatedEntity)
        } catch (e: Throwable) {
            Resource.error(e, null)
        }
    }

    /**
     * This runs the detail fetch for every CIA widget component and then writes all usable results
     * together. It returns only after the write has finished. An empty list still reaches
     * updateComponentDetails, as an empty details list.
     */
    private suspend fun fetchCiaWidgetComponentsDetails(landingId: String, comps: List<ComponentWithDetailsEntity>) {
        coroutineScope {
            // All widget fetches start at once inside the scope, and awaitAll waits for every one
            // of them. Failed or empty results carry null data, so mapNotNull removes them.
            val details = comps.map { entity -> async { fetchCiaComponentDetail(entity) } }
                .awaitAll()
                .mapNotNull { it.data }

            // The DAO write goes to the IO dispatcher and runs inside one transaction, so all
            // widget components are updated together.
            withContext(Dispatchers.IO) {
                transactionExecutor.execute {
                    componentDao.updateComponentDetails(landingId, details)
                }
            }
        }
    }

    /**
     * Every fetcher called from here catches Throwable and returns an error Resource instead of
     * throwing. Because of that, one failing component does not cancel its sibling async calls in
     * fetchComponents. The CIA branch is only reached when a caller passes such a component
     * directly, because fetchComponents filters them out beforehand.
     */
    internal suspend fun fetchComponentDetail(entity: ComponentWithDetailsEntity): Resource<ComponentWithDetailsEntity> {
        // Branches are tried top to bottom, so a type matched by an earlier branch never reaches a
        // later one. GENERAL_INFO, ADS and LIVESTREAM_BLOCK are returned as is with no network
        // call. Any type not listed falls through to fetchStories.
        return when {
            entity.componentEntity.type == ComponentType.INTERACTIVE -> {
                fetchInteractiveDetail(entity)
            }
            ComponentType.CIA_WIDGET_TYPES.contains(entity.componentEntity.type) -> {
                fetchCiaComponentDetail(entity)
            }
            entity.componentEntity.type == ComponentType.SPOTLIGHT -> {
                fetchSpotlightDetail(entity)
            }
            entity.componentEntity.type == ComponentType.HERO_VIDEO -> {
                fetchHeroVideoDetail(entity)
            }
            ComponentType.GENERAL_INFO.contains(entity.componentEntity.type) -> {
                Resource.success(entity)
            }
            entity.componentEntity.type == ComponentType.CAROUSEL_LISTING -> {
                fetchCarousel(entity)
            }
            entity.componentEntity.type == ComponentType.SCHEDULE_PROGRAM -> {
                fetchScheduleProgram(entity)
            }
            // HERO_RADIO and RADIO_SCHEDULE both resolve through fetchRadioSchedule. Either type
            // therefore gets the same radio schedule lookup keyed by programFile.
            entity.componentEntity.type == ComponentType.HERO_RADIO -> {
                fetchRadioSchedule(entity)
            }
            entity.componentEntity.type == ComponentType.RADIO_SCHEDULE -> {
                fetchRadioSchedule(entity)
            }
            entity.componentEntity.type == ComponentType.ADS -> {
                Resource.success(entity)
            }
            entity.componentEntity.type == ComponentType.PROGRAM_PLAYLIST -> {
                fetchProgramPlaylist(entity)
            }
            entity.componentEntity.type == ComponentType.SUBSCRIPTION -> {
                fetchSubscription(entity)
            }
            entity.componentEntity.type == ComponentType.LIVELIST -> {
                fetchLiveStreamData(entity)
            }
            entity.componentEntity.type == ComponentType.LIVESTREAM_BLOCK -> {
                Resource.success(entity)
            }
            entity.componentEntity.type == ComponentType.PARAGRAPH_CONTENT -> {
                fetchParagraphContentComponent(entity)
            }
            else -> {
                fetchStories(entity)
            }
        }
    }
    /*
        HERO VIDEO
     */
    private suspend fun fetchHeroVideoDetail(entity: ComponentWithDetailsEntity): Resource<ComponentWithDetailsEntity> {
        // This works like fetchStories, but without paging or season handling, and it also copies
        // the response html into the component. Story ids go into nids in the same order as the
        // stories list.
        return try {
            val component = entity.componentEntity
            val result = landingService.getComponentDetails(component.originalId, component.viewMode)
            // Items that do not map are skipped, so a partly unusable response still yields the
            // remaining articles.
            val articles = result.result.data.mapNotNull { it.toStoryEntity() }
            val storyIds = articles.map { it.id }
            val updatedEntity = component.copy(
                nids = storyIds,
                html = result.result.html,
                viewMoreTitle = result.result.viewMoreTitle,
                viewMoreUrl = result.result.viewMoreUrl,
                viewMoreUrlFieldId = result.result.viewMoreUrlFieldId,
                viewMoreUrlFieldType = result.result.viewMoreUrlFieldType,
                fieldHideTimestamp = result.result.fieldHideTimestamp
            )

            val storyEntities = articles.map { s -> StoryWithLiveEventEntity(s) }
            Resource.success(
                ComponentWithDetailsEntity(
                    componentEntity = updatedEntity,
                    stories = storyEntities,
                    fieldCount = result.result.fieldCount,
                    fieldOffset = result.result.fieldOffset,
                    excludeDedupe = result.result.excludeDedupe == 1,
                    backgroundColor = entity.backgroundColor
                )
            )
        } catch (e: Throwable) {
            Resource.error(e, null)
        }
    }

    /*
        INTERACTIVES
     */
    private suspend fun fetchInteractiveDetail(entity: ComponentWithDetailsEntity): Resource<ComponentWithDetailsEntity> {
        // Interactive components get no stories. Only the html and the view-more fields are copied
        // from the response onto a copy of the component.
        return try {
            val component = entity.componentEntity
            val result = landingService.getComponentDetails(component.originalId, component.viewMode)
            val updatedEntity = ComponentWithDetailsEntity(
                componentEntity = component.copy(
                    html = result.result.html,
                    viewMoreTitle = result.result.viewMoreTitle,
                    viewMoreUrl = result.result.viewMoreUrl,
                    viewMoreUrlFieldId = result.result.viewMoreUrlFieldId,
                    viewMoreUrlFieldType = result.result.viewMoreUrlFieldType,
                    fieldHideTimestamp = result.result.fieldHideTimestamp,
                ),
                fieldCount = result.result.fieldCount,
                fieldOffset = result.result.fieldOffset,
                excludeDedupe = result.result.excludeDedupe == 1,
                backgroundColor = entity.backgroundColor
            )
            Resource.success(updatedEntity)
        } catch (e: Throwable) {
            Resource.error(e, null)
        }
    }

    private suspend fun fetchJournalist(entity: ComponentWithDetailsEntity): Resource<ComponentWithDetailsEntity> {
        // This copies the view-more fields, imageUrl and fieldHideTimestamp from the response. It
        // attaches no stories.
        return try {
            val component = entity.componentEntity
            val result = landingService.getComponentDetails(component.originalId, component.viewMode)
            val updatedEntity = component.copy(
                viewMoreTitle = result.result.viewMoreTitle,
                viewMoreUrl = result.result.viewMoreUrl,
                viewMoreUrlFieldId = result.result.viewMoreUrlFieldId,
                viewMoreUrlFieldType = result.result.viewMoreUrlFieldType,
                imageUrl = result.result.imageUrl,
                fieldHideTimestamp = result.result.fieldHideTimestamp
            )

            Resource.success(ComponentWithDetailsEntity(
                componentEntity = updatedEntity,
                fieldCount = result.result.fieldCount,
                fieldOffset = result.result.fieldOffset,
                excludeDedupe = result.result.excludeDedupe == 1,
                backgroundColor = entity.backgroundColor
            ))
        } catch (e: Throwable) {
            Resource.error(e, null)
        }
    }

    /*
        LANDING COMPONENT
     */

    /**
     *  Fetches the landing json and maps the components,
     *  preceded by the live stream banner and watch description components
     * */
    private suspend fun fetchLandingComponents(landingId: String): Resource<List<ComponentWithDetailsEntity>> {
        // The landing is requested once, and its response feeds three builders: the banner rows,
        // the watch description rows and the layout rows. Everything is mapped here, but nothing
        // is written to the database.
        return try {
            //get the components
            val landingResponse = landingService.getLanding(landingId)
            val watchDescription = getWatchDescription(landingId, landingResponse)
            val liveStreamBlock = getLiveStreamComponent(landingId, landingResponse)
            //map to entity
            val edition = appConfig.selectedEdition.first()
            val currentEdition = appConfig.selectedEdition.first()
            val watchLandingId = appConfig.watchLandingIdFlow.first()
            // Each section is sorted by getSortedComponentList, and each component receives idx +
            // idy as a position argument. For example, section 1 and component 2 give 3.
            // Components that toComponentEntity returns null for are skipped.
            val newEntity = landingResponse.result.layout.mapIndexed { idx, component ->
                component.layoutSection.getSortedComponentList().mapIndexedNotNull { idy, subInd  ->
                    subInd.toComponentEntity(landingId, landingResponse.result, component.layoutSection, gson,  idx + idy, currentEdition,  edition, watchLandingId)
                }.filter { it.type != ComponentType.UNSPECIFIED && it.type != ComponentType.LIVESTREAM_BLOCK }
                    .map {
                        // Type 1 gets a grey background and every other type gets white.
                        // fieldCount and fieldOffset stay null until a detail fetch fills them in.
                        ComponentWithDetailsEntity(
                            componentEntity = it,
                            fieldCount = null,
                            fieldOffset = null,
                            excludeDedupe = false,
                            backgroundColor = if (it.type == 1) "grey" else "white"
                        )
                    }
            }

            // The list order is live stream banners first, then watch description rows, then the
            // layout components section by section. LIVESTREAM_BLOCK rows were filtered out of the
            // layout part because getLiveStreamComponent already builds them.
            Resource.success(liveStreamBlock + watchDescription + newEntity.flatten())
        } catch (e: Exception) {
            // Cancellation is rethrown so that a cancelled parent actually stops. Any other
            // exception becomes an error whose data is an empty list, which fetchComponents turns
            // into a BeritaNetworkException.
            if (e is CancellationException) throw e
            Resource.error(e, emptyList())
        }
    }

    /**
     * Unlike most fetchers, this one writes to the database itself, through LiveStreamDataWriter,
     * before it returns the entity with its live streams and recurring events attached.
     */
    private suspend fun fetchLiveStreamData(entity: ComponentWithDetailsEntity): Resource<ComponentWithDetailsEntity> {
        return try {
            val component = entity.componentEntity
            val landingResponse =  landingService.getLiveStreamData(component.originalId, component.viewMode)
            
            // A token in the response is saved through appConfig. A null token leaves the saved
            // value untouched.
            landingResponse.result.selriTiaToken?.let {
                appConfig.saveSelriTiaToken(it)
            }
            val liveStreams: MutableList<LiveStreamEntity> = ArrayList()
            val recurringEvents: MutableList<LiveStreamRecurringEventEntity> = ArrayList()
            
            // A single pass over the response fills both flat lists and builds the pairs for the
            // writer. entities is null when data or liveStreams is missing, and in that case both
            // lists stay empty.
            val entities: List<Pair<LiveStreamEntity, LiveStreamRecurringEventEntity?>>? =
                landingResponse.result.data?.liveStreams?.map { lsr ->
                    val le: LiveStreamEntity = lsr.toLiveStreamEntity()

                    val rr = lsr.recurringEvent
                    val lre: LiveStreamRecurringEventEntity? = rr?.toLiveStreamRecurringEventEntity(lsr.mid)

                    liveStreams.add(le)
                    lre?.let { recurringEvents.add(it) }

                    // A recurring event is paired with its stream. When a stream has no recurring
                    // event, the second element of its pair is null.
                    Pair(le, lre)
                }
            
            // LiveStreamDataWriter gets this repository, the pairs and the original component. It
            // runs inside one transaction on the IO dispatcher.
            withContext(Dispatchers.IO) {
                transactionExecutor.execute {
                    LiveStreamDataWriter(this@LandingRepository, entities, component).run()
                }
            }
            
            // The component row is returned unchanged, with no new nids and no paging fields. Only
            // the live stream lists and the background colour are attached.
            Resource.success(
                ComponentWithDetailsEntity(
                    componentEntity = entity.componentEntity,
                    liveStream = liveStreams,
                    liveStreamRecurringEvent = recurringEvents,
                    fieldCount = null,
                    fieldOffset = null,
                    excludeDedupe = false,
                    backgroundColor = entity.backgroundColor
                )
            )
        } catch (e: Throwable) {
            Resource.error(e, null)
        }
    }
    
    /**
     * This collects every component from every layout section and keeps those whose raw type
     * string is livestream_block and that carry a banner. Each kept component becomes a black row
     * with id "<landingId>_68"; for example, a landing id of home gives home_68.
     */
    private fun getLiveStreamComponent(landingId: String, landingResponse: LandingResponse): List<ComponentWithDetailsEntity> {
        val entities: MutableList<ComponentWithDetailsEntity> = ArrayList()

        // get all the components
        val allComponents: MutableList<ComponentResponse> = ArrayList()
        for (c in landingResponse.result.layout) {
            allComponents.addAll(c.layoutSection.components)
        }

        // filter the live stream component
        val liveStreams = allComponents.filter {
            // The match is against the response type string. The mapped ComponentType is not known
            // yet at this point.
            it.type == "livestream_block"
        }

        liveStreams.forEach { live ->
            if (live.liveStreamBanner != null) {
                entities.add(
                    ComponentWithDetailsEntity(
                        live.toComponentEntity("${landingId}_68", 68),
                        fieldCount = null,
                        fieldOffset = null,
                        excludeDedupe = false,
                        backgroundColor = "black"
                    )
                )
            }
        }

        return entities
    }

    /**
     *  This function will get the landing response and map it to component entity
     * */
    private fun getWatchDescription(landingId: String, landingResponse: LandingResponse): List<ComponentWithDetailsEntity> {
        // This builds up to five fixed rows from top-level landing fields, in a set order: title,
        // webview url, brief, url and mobile image. Each row's id is the landing id plus a suffix,
        // such as "<landingId>_17" for the title.
        val components = emptyList<ComponentEntity>().toMutableList()

        if (!landingResponse.result.title.isNullOrEmpty()) {
            landingResponse.result.title?.let {
                components.add(
                    it.toComponentEntity(
                        "${landingId}_17",
                        17
                    )
                )
            }
        }

        // The webview row is added only when webview is one and url is non-empty. The same url can
        // therefore produce two rows, this one and the row built below.
        if (landingResponse.result.webview.isOne() && !landingResponse.result.url.isNullOrEmpty()) {
            landingResponse.result.url?.let {
                components.add(it.toComponentEntity(
                    "${landingId}_57",
                    57))
            }
        }

        if (!landingResponse.result.brief.isNullOrEmpty()) {
            landingResponse.result.brief?.let {
                components.add(it.toComponentEntity(
                    "${landingId}_18",
                    18))
            }
        }

        // This row is added whenever url is non-empty, independent of webview. It also carries the
        // landing uuid and englishCategory.
        if (!landingResponse.result.url.isNullOrEmpty()) {
            landingResponse.result.url?.let {
                components.add(it.toComponentEntity(
                    "${landingId}_42",
                    42,
                    landingResponse.result.uuid,
                    landingResponse.result.englishCategory))
            }
        }

        if (!landingResponse.result.imageMobile.isNullOrEmpty()) {
            landingResponse.result.imageMobile?.let {
                components.add(it.toComponentEntity(
                    "${landingId}_52",
                    52)
                )
            }
        }

        // Assign background color here
        return components.map {
            // Every watch description row gets a black background, with no paging fields and
            // excludeDedupe set to false.
            ComponentWithDetailsEntity(
                componentEntity = it,
                fieldCount = null,
                fieldOffset = null,
                excludeDedupe = false,
                backgroundColor = "black"
            )
        }
    }

    /*
        BASIC STORY LISTING
    */
    private suspend fun fetchStories(entity: ComponentWithDetailsEntity): Resource<ComponentWithDetailsEntity> {
        // This is the default fetch for any type that no other branch claims. It requests the
        // component's stories, stores their ids in nids and attaches the season of the first
        // story, when there is one.
        return try {
            val ce = entity.componentEntity
            // Type 10 requests page 1 with 12 items. Every other type sends null page and limit.
            val (page, size) = if (ce.type == 10) 1 to DEFAULT_INFINITE_PAGE_SIZE else null to null

            val result = landingService.getComponentDetails(
                uuid = ce.originalId,
                viewMode = ce.viewMode,
                page = page,
                limit = size)

            val stories = result.result.data.mapNotNull { it.toStoryEntity() }
            // Only the first mapped story's season is used. An empty story list, or a first story
            // with no season, leaves storySeason null.
            val season = stories.firstOrNull()?.season?.toComponentSeason()

            result.result.selriTiaToken?.let {
                appConfig.saveSelriTiaToken(it)
            }
            val storyIds = stories.map { it.id }

            val updatedEntity = ce.copy(
                nids = storyIds,
                viewMoreTitle = result.result.viewMoreTitle,
                viewMoreUrl = result.result.viewMoreUrl,
                viewMoreUrlFieldId = result.result.viewMoreUrlFieldId,
                viewMoreUrlFieldType = result.result.viewMoreUrlFieldType,
                storySeason = season,
                fieldHideTimestamp = result.result.fieldHideTimestamp,
            )
            val storyEntities = stories.map { s -> StoryWithLiveEventEntity(s) }
            Resource.success(
                ComponentWithDetailsEntity(
                    componentEntity = updatedEntity,
                    stories = storyEntities,
                    fieldCount = result.result.fieldCount,
                    fieldOffset = result.result.fieldOffset,
                    excludeDedupe = result.result.excludeDedupe == 1,
                    backgroundColor = entity.backgroundColor
                )
            )
        } catch (e: Throwable) {
            Resource.error(e, null)
        }
    }

    /**
     * This appends one page of an infinite list without any dedupe against other components. The
     * stories and their component junction rows are written by loadInfiniteListComponent inside a
     * single transaction on the IO dispatcher.
     */
    suspend fun loadInfiniteList(
        component: Component, page: Int, viewMode: String = "infinite_scroll_listing", pageSize: Int = DEFAULT_INFINITE_PAGE_SIZE) {
        val componentId = component.originalId
        val componentRealId = component.id

        // Items that do not map are skipped, so one page may add fewer stories than pageSize.
        val stories = landingService.getInfiniteList(
            uuid = componentId, viewMode = viewMode, page = page, limit = pageSize).result
            .mapNotNull { it.toStoryEntity() }

        // Each junction links component.id, which is not originalId, to a story id. The request
        // itself uses originalId.
        val junctions = stories.map { ComponentStoryJunction(componentRealId, it.id) }

        withContext(Dispatchers.IO) {
            transactionExecutor.execute {
                loadInfiniteListComponent(componentRealId, stories, junctions)
            }
        }
    }

    /**
     * This loads the next page of a component's listing and appends it. Stories already shown in
     * other components of the same landing are removed, unless the response sets excludeDedupe to
     * 1.
     */
    suspend fun loadMore(landingId: String,
                         component: Component,
                         page: Int,
                         pageSize: Int = DEFAULT_INFINITE_PAGE_SIZE) {
        val componentId = component.originalId
        val componentRealId = component.id

        val result = landingService.getComponentDetails(
            uuid = componentId,
            viewMode = "infinite_scroll_listing",
            page = page,
            limit = pageSize
        )

        // TODO: Move filters to its own function
        val stories = if (result.result.excludeDedupe != null && result.result.excludeDedupe == 1) {
            // With excludeDedupe equal to 1, no dedupe is done and the first pageSize items are
            // kept. For example, 15 items with pageSize 12 keep the first 12.
            result.result.data.take(pageSize)
        } else {
            // Get all Components including their Junctions.
            val components = componentDao.getLandingComponentAwait(landingId)

            // The displayed ids are gathered from components whose own excludeDedupe is false.
            // Stories of components that opted out of dedupe are therefore not treated as
            // displayed.
            val displayedIds = components
                .filter { !it.excludeDedupe }
                .flatMap { it.stories }
                .map { it.storyEntity.id }

            // Items whose nid is already displayed are removed before take. For example, 12
            // returned items with 3 already shown leave 9, all of which are kept.
            val filteredStories = result.result.data.filter { !displayedIds.contains(it.nid) }
            filteredStories.take(pageSize)
        }

        // Mapping happens after take, so items that fail toStoryEntity can shrink the page below
        // pageSize.
        val storyEntities = stories.mapNotNull { it.toStoryEntity() }
        val junctions = storyEntities.map { ComponentStoryJunction(componentRealId, it.id) }

        withContext(Dispatchers.IO) {
            transactionExecutor.execute {
                loadMoreComponent(componentRealId, storyEntities, junctions)
            }
        }
    }

    /*
          PROGRAM PLAYLIST
     */
    private suspend fun fetchProgramPlaylist(entity: ComponentWithDetailsEntity): Resource<ComponentWithDetailsEntity> {
        // A program playlist keeps its season ids in nids and attaches one season entity per
        // season. Each entity is built from that season's first playlist request. With no
        // programId, the component is returned as it is, without any request.
        return try {
            val ce = entity.componentEntity
            val programId = ce.programId
            if (programId.isNullOrEmpty()) {
                return Resource.success(entity)
            }

            // The seasons come from the first general detail entry. An empty response makes index
            // 0 throw, and the catch below turns that into an error Resource.
            val generalPlaylist = videoService.getGeneralDetails(programId)

            // Seasons of the first program
            val seasons = generalPlaylist[0].seasons

            val seasonsResponse = seasons ?: emptyList()
            val seasonIds = seasonsResponse.mapNotNull { it.id }

            val mockSeasonData = seasonsResponse.filter { it.id != null }
            // Seasons without an id are skipped, and the rest are requested one after another, in
            // order. For example, ids a, null and b give nids [a, b] and two requests. A single
            // failed request turns the whole result into an error.
            val seasonList = mockSeasonData.map { season ->
                val seasonResponse = videoService.getProgramPlaylist(programId, season.id!!)
                return@map seasonResponse.toSeasonEntity(
                    entity.componentEntity.id,
                    programId,
                    season
                )
            }

            Resource.success(
                ComponentWithDetailsEntity(
                    componentEntity = ce.copy(nids = seasonIds),
                    seasons = seasonList,
                    fieldCount = null,
                    fieldOffset = null,
                    excludeDedupe = false,
                    backgroundColor = entity.backgroundColor
                )
            )
        } catch (e: Throwable) {
            Resource.error(e, null)
        }
    }
    
    /**
     * This requests the season's nextPage and hands the episodes and the new pager to
     * loadMoreProgramPlaylistSeason, in one transaction on the IO dispatcher.
     */
    suspend fun loadMoreProgramPlaylist(season: Season) {
        val seasonResponse = videoService.getProgramPlaylist(season.programId, season.seasonId,
            season.nextPage)
        // A response with no episodes still writes its pager, with an empty episode list.
        val episodes = seasonResponse.episodes?.map { it.toEpisodeEntity() } ?: emptyList()
        val newPager = seasonResponse.pager.toPagerEntity()
        
        withContext(Dispatchers.IO) {
            transactionExecutor.execute {
                loadMoreProgramPlaylistSeason(season, episodes, newPager)
            }
        }
    }
    
    /*
          RADIO SCHEDULE
     */
    private suspend fun fetchRadioSchedule(entity: ComponentWithDetailsEntity): Resource<ComponentWithDetailsEntity> {
        // The program file is requested without its leading slash, and only the first radio
        // listing in the response is kept. The entity is copied with that schedule, which is null
        // if there are no listings.
        return try {
            val ce = entity.componentEntity
            val programFile = ce.programFile
            // An empty or missing programFile is a success with the entity left unchanged.
            // fetchScheduleProgram treats the same case as an error.
            if (programFile.isNullOrEmpty()) {
                return Resource.success(entity)
            }

            // Strip the leading slash from the program file
            val standardizedProgramFile = standardizeProgramFile(programFile)

            val radioScheduleResponse = landingService.getLandingRadioPrograms(standardizedProgramFile)

            // The schedule entity is keyed by the original programFile, including any leading
            // slash, not by the standardized value used in the request.
            val radioSchedule = radioScheduleResponse.radioListings?.firstOrNull()?.toRadioScheduleEntity(ce.programFile)

            Resource.success(entity.copy(radioScheduleEntity = radioSchedule))
        } catch (e: Throwable) {
            Resource.error(e, null)
        }
    }

    /*
        SCHEDULE PROGRAM -- TV SCHEDULE
     */
    private suspend fun fetchScheduleProgram(entity: ComponentWithDetailsEntity): Resource<ComponentWithDetailsEntity> {
        // This flattens the programmes of every tv listing into one list and stores their guids in
        // nids, in listing order.
        return try {
            val ce = entity.componentEntity
            val programFile = ce.programFile
            // A missing or empty program file returns an error, so fetchComponents leaves this
            // component out of the fetched details.
            if (programFile.isNullOrEmpty()) {
                return Resource.error(IllegalArgumentException("Invalid program file"), null)
            }

            val result = landingService.getScheduleProgramDetails(programFile)

            val listings = ArrayList<ProgramEntity>()
            for (item in result.tvListings) {
                listings.addAll(item.programmes.map { it.toProgramEntity() })
            }

            val programIds = listings.map { it.guid }

            val updatedEntity = ComponentWithDetailsEntity(
                componentEntity = ce.copy(nids = programIds),
                programmes = listings,
                fieldCount = null,
                fieldOffset = null,
                excludeDedupe = false,
                backgroundColor = entity.backgroundColor
            )

            Resource.success(updatedEntity)
        } catch (e: Throwable) {
            Resource.error(e, null)
        }
    }

    /**
     * This observes the landing's schedule program component. A null or empty query result is
     * emitted as an error, and otherwise the first element is emitted as a success. The flow only
     * emits after the rows have been written.
     */
    fun getFullScheduleProgram(landingId: String): Flow<Resource<Any>> {
        return componentDao.getScheduleProgramComponent(landingId).map {
            if (it.isNullOrEmpty()) {
                Resource.error(IllegalArgumentException("Invalid param"), null)
            } else {
                val schedule = it[0]
                Resource.success(schedule)
            }
        }
    }
    
    /**
     * This fetches the full programme list and stores it under the landing's schedule component.
     * If no such component exists, it is stored under the landing id itself. Every failure is
     * printed and swallowed, so the caller gets no signal that it failed.
     */
    suspend fun fetchFullScheduleProgram(landingId: String, programFile: String) {
        coroutineScope {
            try {
                val result = landingService.getScheduleProgramDetails(programFile)

                val listings = ArrayList<ProgramEntity>()
                for (item in result.tvListings) {
                    listings.addAll(item.programmes.map { it.toProgramEntity() })
                }

                withContext(Dispatchers.IO) {
                    // The programmes belong to the landing's schedule component, the row
                    // getFullScheduleProgram reads them from.
                    val componentId = componentDao.getScheduleProgramComponent(landingId).first()
                        .firstOrNull()?.componentEntity?.id ?: landingId
                    // Only the insert runs in the transaction. The component lookup above runs
                    // before it, on the IO dispatcher.
                    transactionExecutor.execute {
                        componentDao.insertScheduleProgram(componentId, listings)
                    }
                }
            } catch(error: Throwable) {
                error.printStackTrace()
            }
        }
    }

    /*
        LANDING SPOTLIGHT
    */
    private suspend fun fetchSpotlightDetail(entity: ComponentWithDetailsEntity): Resource<ComponentWithDetailsEntity> {
        // Spotlight components get no stories. Only the view-more fields, imageUrl and
        // fieldHideTimestamp are copied from the response.
        return try {
            val component = entity.componentEntity
            val result = landingService.getComponentDetails(component.originalId, component.viewMode)
            val updatedEntity = component.copy(
                viewMoreTitle = result.result.viewMoreTitle,
                viewMoreUrl = result.result.viewMoreUrl,
                viewMoreUrlFieldId = result.result.viewMoreUrlFieldId,
                viewMoreUrlFieldType = result.result.viewMoreUrlFieldType,
                imageUrl = result.result.imageUrl,
                fieldHideTimestamp = result.result.fieldHideTimestamp
            )

            Resource.success(ComponentWithDetailsEntity(
                componentEntity = updatedEntity,
                fieldCount = result.result.fieldCount,
                fieldOffset = result.result.fieldOffset,
                excludeDedupe = result.result.excludeDedupe == 1,
                backgroundColor = entity.backgroundColor
            ))
        } catch (e: Throwable) {
            Resource.error(e, null)
        }
    }

    /*
        LANDING SUBSCRIPTION
    */
    private suspend fun fetchSubscription(entity: ComponentWithDetailsEntity): Resource<ComponentWithDetailsEntity> {
        // This copies the subscription fields from the response onto the component. Both imageUrl
        // and image are set from the same response image.
        return try {
            val component = entity.componentEntity
            val result = landingService.getComponentDetails(component.originalId, component.viewMode)
            val updatedEntity = component.copy(
                label = result.result.label,
                imageUrl = result.result.image,
                image = result.result.image,
                placeHolder = result.result.placeHolder,
                subscriptionType = result.result.subscriptionType,
                subDescription = result.result.subDescription,
                title = result.result.title,
                body = result.result.body,
                attachment = result.result.attachment,
                fieldHideTimestamp = result.result.fieldHideTimestamp
            )

            Resource.success(ComponentWithDetailsEntity(
                componentEntity = updatedEntity,
                fieldCount = result.result.fieldCount,
                fieldOffset = result.result.fieldOffset,
                excludeDedupe = result.result.excludeDedupe == 1,
                backgroundColor = entity.backgroundColor
            ))
        } catch (e: Throwable) {
            Resource.error(e, null)
        }
    }

    /*
        LANDING OUTBRAIN RECOMMENDATIONS
     */
    suspend fun fetchOutBrains(landingId: String, isCmsEnabled: Boolean): Resource<List<OutBrainEntity>> {
        // A null SDK response produces a success whose data is null. Recommendations that
        // toOutBrainEntity cannot map are dropped, and a listener failure becomes an error
        // Resource.
        return try {
            val obResponse = fetchOutBrainContent(landingId, isCmsEnabled)

            val outBrains = obResponse?.all?.mapNotNull {
                it.toOutBrainEntity(gson)
            }
            Resource.success(outBrains)
        } catch (error: Throwable) {
            Resource.error(error, null)
        }
    }

    /**
     * This suspends until the SDK calls one of the two listener methods. Success resumes with the
     * response, which may be null, and failure rethrows the exception at the caller.
     * suspendCoroutine does not react to cancellation, so the coroutine waits for one of those
     * callbacks.
     */
    private suspend fun fetchOutBrainContent(landingId: String, isCmsEnabled: Boolean): OBRecommendationsResponse? {
        return suspendCoroutine { continuation ->
            val callback = object : RecommendationsListener {
                override fun onOutbrainRecommendationsSuccess(recommendations: OBRecommendationsResponse?) {
                    continuation.resume(recommendations)
                }

                override fun onOutbrainRecommendationsFailure(ex: Exception) {
                    continuation.resumeWithException(ex)
                }
            }
            OutbrainSdkHelper.fetchRecommendations(OBRequest(landingId, "SDK_5"), callback)
        }
    }

    /**
     * This observes the landing's stored components and maps them to models through
     * ComponentMappingFlow. The dark mode flag is read once, when getComponents is called, so a
     * later preference change takes effect only on the next call.
     */
    fun getComponents(landingId: String): Flow<List<Component>> {
        val isDarkModeEnabled = sharedPreferences.isSdkEnabledInPrefs(SDKConfigType.PARAGRAPH_CONTENT_DARK_MODE, gson)
        // distinctUntilChanged skips database emissions that are equal to the previous one, and
        // null entries are removed before mapping. flowOn moves the query and the mapping onto the
        // IO dispatcher.
        return ComponentMappingFlow(
            componentDao.getLandingComponent(landingId)
                .distinctUntilChanged()
                .map { it.filterNotNull() },
            this,
            isDarkModeEnabled
        ).flowOn(Dispatchers.IO)
    }
    
    /**
     *  Fetches the landing components and their details, stores them,
     *  then loads the CIA widget components in the background
     * */
    suspend fun fetchComponents(landingId: String): Any = coroutineScope {
        // The network check runs before any request, so an offline call throws at once and leaves
        // the database untouched.
        if (NetworkMonitor2.instance.isDisconnected()) {
            throw BeritaNetworkException("Internet connection is not available!")
        }
        try {
            val landingComponentResource = fetchLandingComponents(landingId)
            // An error from the landing fetch is rethrown with its message, or with an empty
            // message if there is none. The catch below then wraps it again.
            if (landingComponentResource.status == Status.ERROR) {
                throw BeritaNetworkException(landingComponentResource.error?.message.orEmpty())
            }

            val landingComponents = landingComponentResource.data.orEmpty()

            // The pipeline keeps the first component of each infinite scroll view mode, drops CIA
            // widget components and drops components whose SDK config is disabled. It then starts
            // one detail fetch per remaining component. For example, two rows with the view mode
            // infinite_scroll_listing give a single fetch.
            val componentWithDetailsResources = landingComponents.asSequence()
                .withIndex()
                // Infinite scroll listings are kept once per view mode
                .distinctBy { indexed ->
                    val entity = indexed.value
                    // Both infinite scroll view modes are keyed by the mode string, so each mode
                    // counts once. Every other component is keyed by the entity itself.
                    if (setOf("infinite_scroll_listing", "infinite_scroll_listing_ss")
                            .contains(entity.componentEntity.viewMode)) {
                        entity.componentEntity.viewMode
                    } else {
                        entity
                    }
                }
                .map { it.value }
                .filterNot { entity -> isCiaWidgetComponent(entity) }
                .filter { entity ->
                    val sdkType = componentTypeConfig[entity.componentEntity.type]
                    // A type with no entry in componentTypeConfig always passes. A listed type
                    // passes only when its SDK config is enabled in preferences.
                    sdkType == null ||
                        sharedPreferences.isSdkEnabledInPrefs(sdkType, gson)
                }
                .toList()
                .map { entity ->
                    async { fetchComponentDetail(entity) }
                }

            // Failed detail fetches carry null data and are left out. The insert below still
            // receives the full landing list alongside them.
            val fetchedComponents = componentWithDetailsResources.awaitAll().mapNotNull { it.data }

            // fetchComponentsInsert gets both the complete landing component list, including the
            // skipped and CIA rows, and the fetched details. It runs in one transaction on the IO
            // dispatcher.
            withContext(Dispatchers.IO) {
                transactionExecutor.execute {
                    fetchComponentsInsert(landingId, landingComponents, fetchedComponents)
                }
            }

            val ciaComponents = landingComponents.filter { isCiaWidgetComponent(it) }
            // The CIA fetch starts only after the main insert has finished. Because it is a child
            // of this coroutineScope, fetchComponents returns only when the child is done too.
            launch {
                fetchCiaWidgetComponentsDetails(landingId, ciaComponents)
            }
        } catch (error: Exception) {
            // Cancellation is rethrown as it is. The two listed cancellation messages are
            // swallowed and the call returns Unit. Anything else is rethrown as
            // BeritaNetworkException with its localized message.
            when {
                error is CancellationException -> {
                    throw error
                }
                // Failures whose message contains either of these texts end the call quietly with
                // Unit instead of throwing.
                error.message?.contains("UndispatchedCoroutine was cancelled") == true ||
                    error.message?.contains("Child of the scoped flow was cancelled") == true -> {
                    Unit
                }
                else -> {
                    throw BeritaNetworkException(error.localizedMessage.orEmpty())
                }
            }
        }
    }

    /**
     * This wraps the app info request, returning a success with the response or an error with null
     * data.
     */
    suspend fun fetchAppInfo(): Resource<AppVersion>  {
        return try {
            val appInfoResponse = landingService.getAppInfo()
            Resource.success(appInfoResponse)
        } catch (error: Throwable) {
            Resource.error(error, null)
        }
    }

    /**
     * This mirrors getFullScheduleProgram for the radio schedule component. An empty result emits
     * an error, and otherwise the first row is emitted.
     */
    fun getRadioSchedule(landingId: String): Flow<Resource<Any>> {
        return componentDao.getRadioScheduleComponent(landingId).map {
            if (it.isNullOrEmpty()) {
                Resource.error(IllegalArgumentException("Invalid param"), null)
            } else {
                val schedule = it[0]
                Resource.success(schedule)
            }
        }
    }

    /**
     * Both fetchComponents and fetchComponentDetail use this same CIA_WIDGET_TYPES check.
     */
    private fun isCiaWidgetComponent(entity: ComponentWithDetailsEntity) =
        ComponentType.CIA_WIDGET_TYPES.contains(entity.componentEntity.type)

    /**
     * Fetches the paragraph content component
     */
    private suspend fun fetchParagraphContentComponent(entity: ComponentWithDetailsEntity): Resource<ComponentWithDetailsEntity> {
        // The paragraph component is fetched through getParagraphComponent instead of
        // getComponentDetails. A missing result or an empty data list leaves both html values
        // null.
        return try {
            val component = entity.componentEntity
            val result = landingService.getParagraphComponent(component.originalId, component.viewMode)
            // The first data item's embed goes to html and the second item's embed goes to popUpHtml.
            // Items beyond the second are ignored.
            val embed = result.result?.data?.getOrNull(0)?.embed
            val embed1Val = if ((result.result?.data?.size ?: 0) > 1) result.result?.data?.getOrNull(1)?.embed else null

            // The view-more fields are cleared on purpose rather than kept from the stored
            // component, so a paragraph never shows a view-more link.
            val updatedEntity = component.copy(
                html = embed,
                popUpHtml = embed1Val,
                viewMoreTitle = null,
                viewMoreUrl = null,
                viewMoreUrlFieldId = null,
                viewMoreUrlFieldType = null
            )

            // The background colour is set to null here, while every other fetcher carries over
            // entity.backgroundColor.
            Resource.success(ComponentWithDetailsEntity(
                componentEntity = updatedEntity,
                fieldCount = null,
                fieldOffset = null,
                excludeDedupe = false,
                backgroundColor = null
            ))
        } catch (e: Throwable) {
            Resource.error(e, null)
        }
    }

    /**
     * This joins category names into comma-separated keywords and topic names into tags, then
     * returns the tags followed by "cat:" and the keywords. Any exception makes it return null.
     */
    private fun getCmKeywords(categories: List<CategoryEntity>, topics: List<TopicEntity>): String? {
        try {
            val cmKeywords = StringBuilder()
            val cmStoryTags = StringBuilder()
            val cmKeywordRegEx = "[^A-Za-z0-9 ]".toRegex()
            val cmSpaceRegEx = "\\s+".toRegex()
            var cmKeyword: String
            val cmStoryTag: String

            // Categories lose every character outside ASCII letters, digits and space, and then
            // their runs of spaces become underscores. For example, "Top News" and "World!" give
            // "Top_News,World,".
            categories.map { c: CategoryEntity ->
                val name: String = c.name ?: ""
                // Spaces are replaced with underscores
                val filtered = cmSpaceRegEx.replace(cmKeywordRegEx.replace(name, ""), "_")

                // Append to string filtered items
                cmKeywords.append("$filtered,")
            }

            topics.map { t: TopicEntity ->
                val name: String = t.name ?: ""
                // Topics lose the same characters but keep their spaces. For example, "Foo Bar"
                // gives "Foo Bar,", whose trailing comma is kept and separates the tags from
                // "cat:".
                val filtered = cmKeywordRegEx.replace(name, "")

                // Append to string filtered items
                cmStoryTags.append("$filtered,")
            }

            // Get the raw string containing the comma(s)
            cmKeyword = cmKeywords.toString()
            // Only the final comma is removed, and only when it is the last character. For
            // example, "Top_News,World," becomes "Top_News,World".
            val cmKeywordIndex = cmKeywords.lastIndexOf(",")

            // Remove last comma, if any.
            if (cmKeywordIndex > -1 && cmKeywords.lastIndex == cmKeywordIndex) {
                cmKeyword = cmKeywords.removeRange(cmKeywordIndex, cmKeywordIndex + 1).toString()
            }

            cmStoryTag = cmStoryTags.toString()

            // Initialize the cm keywords and story tags with NA if empty
            val keyword = if (cmKeyword.isBlank()) "NA" else cmKeyword
            // With the examples above the result is "Foo Bar,cat:Top_News,World". With no
            // categories and no topics it is "NA,cat:NA".
            return (if (cmStoryTag.isBlank()) "NA," else cmStoryTag) + "cat:" + keyword
        } catch (exception: Exception) {
            return null
        }
    }

    /**
     * A null or blank nid returns null without sending a request.
     */
    private suspend fun retrieveArticle(nid: String?): ArticleResponse? {
        if (nid.isNullOrBlank()) {
            return null
        }
        // The response may list several articles. Only the first one whose nid equals the
        // requested nid is returned, or null if none matches.
        return storyService.getArticle(nid).firstOrNull { nid == it.nid }
    }

    /**
     * This changes the given story in place. A null article leaves cmsKeywords untouched, and a
     * missing category or topic list counts as empty.
     */
    private fun setCmsKeywords(story: Story, article: ArticleResponse?) {
        article?.run {
            val categories = article.categories?.map { category -> category.toCategoryEntity() } ?: emptyList()
            val topics = article.topics?.map { topic -> topic.toTopicEntity() } ?: emptyList()

            story.cmsKeywords = getCmKeywords(categories, topics)
        }
    }

    /**
     * Only one leading slash is removed. For example, "/a/b" becomes "a/b" and "//a" becomes "/a".
     */
    private fun standardizeProgramFile(programFile: String): String {
        return if (programFile.startsWith("/")) {
            programFile.removeRange(0, 1)
        } else {
            programFile
        }
    }
}
