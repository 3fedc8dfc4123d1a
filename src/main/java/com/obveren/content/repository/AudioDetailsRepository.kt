/*
 * Loads one audio page by id from the story service and resolves its listed components
 * concurrently: widgets, the episode playlist, ads, and everything else as story lists. It
 * serializes the resolved components with Gson and stores them with the page fields through a Room
 * transaction executor. It then streams the stored row as ProgramDetails. The database write must
 * finish before the row is observed, so observers see the freshly fetched data. On failure it
 * streams the cached row, if any, wrapped as an error.
 */
package com.obveren.content.repository

import com.obveren.content.db.RoomTransactionExecutor
import com.obveren.content.db.dao.StoryDao
import com.obveren.content.db.entity.ComponentEntity
import com.obveren.content.db.entity.ComponentType
import com.obveren.content.db.entity.ComponentWithDetailsEntity
import com.obveren.content.db.partial_entity.StoryAdditionalDetailsEntity
import com.obveren.content.di.Core
import com.obveren.content.exception.PageNotFoundException
import com.obveren.content.mapper.ComponentMapper
import com.obveren.content.mapper.parseDateTime
import com.obveren.content.mapper.toAudioInfoEntity
import com.obveren.content.mapper.toHeroImageEntity
import com.obveren.content.mapper.toProgramInfoEntity
import com.obveren.content.model.ProgramDetails
import com.obveren.content.network.LandingService
import com.obveren.content.network.RecommendationService
import com.obveren.content.network.StoryService
import com.obveren.content.network.response.AudioDetailsResponse
import com.obveren.content.network.response.ComponentResponse
import com.obveren.model.Resource
import com.google.gson.Gson
import app.user.identity.MeIdProvider
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import java.util.concurrent.CancellationException

/**
 * Only the executor is kept as a property here; storyService, storyDao and gson used below come
 * from the base class, which receives every other dependency.
 */
class AudioDetailsRepository(
    storyService: StoryService,
    landingService: LandingService,
    recommendationService: RecommendationService,
    storyDao: StoryDao,
    @Core private val executor: RoomTransactionExecutor,
    @Core gson: Gson,
    meIdProvider: MeIdProvider,
    componentMapper: ComponentMapper
) : BaseProgramDetailsRepository(
    landingService,
    recommendationService,
    storyDao,
    storyService,
    gson,
    meIdProvider,
    componentMapper,
) {

    /**
     * Makes no network call. It succeeds with the component and no seasons only when the response
     * carries a non-empty program id, and otherwise returns an error with a blank Exception.
     */
    private fun fetchAdsList(
        response: AudioDetailsResponse,
        entity: ComponentEntity
    ): Resource<ComponentWithDetailsEntity> {
        return try {
            // The id value is discarded; this expression only guards, returning early from the
            // function when the id is null or empty.
            response.programInfo?.id
                ?.takeIf { it.isNotEmpty() }
                ?: return Resource.error(Exception(), null)

            Resource.success(
                ComponentWithDetailsEntity(
                    componentEntity = entity,
                    seasons = emptyList(),
                    fieldCount = null,
                    fieldOffset = null,
                    excludeDedupe = false,
                    backgroundColor = null,
                ),
            )
        } catch (error: Throwable) {
            Resource.error(error, null)
        }
    }

    /**
     * Resolves the playlist by fetching the program's details with the page's program id, then
     * expanding its seasons through fetchSeasons from the base class.
     */
    private suspend fun fetchAudioEpisodeList(
        response: AudioDetailsResponse,
        entity: ComponentEntity
    ): Resource<ComponentWithDetailsEntity> {
        return try {
            val programId = response.programInfo?.id
                ?.takeIf { it.isNotEmpty() }
                ?: return Resource.error(Exception(), null)
            // An empty result list from the service counts as a failure, as does a missing or
            // empty program id above.
            val programDetails = storyService.getProgramDetails(id = programId)
                .firstOrNull()
                ?: return Resource.error(Exception(), null)

            // A program with no seasons still succeeds, with an empty episode list.
            val episodeList = programDetails.seasons?.let {
                fetchSeasons(programId, it)
            }.orEmpty()
            Resource.success(
                ComponentWithDetailsEntity(
                    componentEntity = entity,
                    seasons = episodeList,
                    fieldCount = null,
                    fieldOffset = null,
                    excludeDedupe = false,
                    backgroundColor = null,
                )
            )

        } catch (error: Throwable) {
            // Failures from the service or fetchSeasons are returned as an error Resource rather
            // than thrown, so one bad component does not abort the others.
            Resource.error(error, null)
        }
    }

    /**
     * Each distinct component runs in its own async child of coroutineScope, so they load in
     * parallel. The function returns only when all have finished, with the results in input order.
     */
    private suspend fun fetchComponents(
        componentResponses: List<ComponentResponse>,
        response: AudioDetailsResponse
    ): List<ComponentWithDetailsEntity> {
        return coroutineScope {

            // Infinite scroll listings are kept once; other components are de-duplicated by their first equal position
            val distinctComponents = componentResponses.distinctBy { component ->
                if (component.viewMode == "infinite_scroll_listing") {
                    component.viewMode
                } else {
                    // Example: view modes [infinite_scroll_listing, grid, infinite_scroll_listing]
                    // give keys ["infinite_scroll_listing", 1, "infinite_scroll_listing"], so
                    // indices 0 and 1 survive. indexOf returns the first equal element, so a
                    // component equal to an earlier one reuses its key and is dropped.
                    componentResponses.indexOf(component)
                }
            }

            distinctComponents
                .map { componentResponse ->
                    async {
                        when (val componentEntity = componentResponse.toComponentEntity()) {
                            // A response that cannot be mapped to an entity yields null here and
                            // is removed by the first mapNotNull below.
                            null -> null
                            else -> when (componentEntity.type) {
                                in ComponentType.CIA_WIDGET_TYPES -> fetchCiaComponentDetail(
                                    compEntity = componentEntity,
                                    widgetId = componentResponse.mobileWidgetId
                                )

                                // audio episode list component
                                ComponentType.PROGRAM_PLAYLIST -> fetchAudioEpisodeList(
                                    response,
                                    componentEntity
                                )

                                // ads component
                                ComponentType.ADS -> fetchAdsList(response, componentEntity)
                                else -> fetchStories(componentEntity)
                            }
                        }
                    }
                }
                .mapNotNull { it.await() }
                .mapNotNull { it.data }
        }
    }

    /**
     * Builds the database row from the response. Fields the audio response does not provide are
     * stored as null, and components are stored only as the serialized JSON.
     */
    private fun toStoryAdditionalDetailsEntity(
        response: AudioDetailsResponse,
        componentJson: String?
    ): StoryAdditionalDetailsEntity {
        return StoryAdditionalDetailsEntity(
            id = (response.nid ?: response.uuid)!!,
            type = response.type,
            title = response.title,
            publishDate = parseDateTime(response.publishDate),
            lastUpdated = parseDateTime(response.lastUpdated),
            url = response.url,
            brief = response.brief,
            tldr = null,
            source = null,
            sponsorText = null,
            sponsorsJson = null,
            authorIds = null,
            categoryIds = null,
            topicIds = null,
            contentJson = null,
            flag = null,
            selriTiaSource = null,
            heroVideo = null,
            heroGallery = null,
            heroImage = response.image?.toHeroImageEntity(),
            heroCaption = null,
            ciaWidgetIds = null,
            componentJson = componentJson,
            stringPublishDate = null,
            uuid = response.uuid,
            programme = null,
            radioStation = null,
            audioInfo = response.audioInfo?.toAudioInfoEntity(),
            programInfo = response.programInfo?.toProgramInfoEntity(),
            season = null,
            mediaType = null,
            scheduleDate = response.scheduleDate,
            noad = response.noad,
            prgads = response.prgads,
            readTime = null,
            fieldHideTimestamp = null,
        )
    }

    /**
     * Returns a cold flow: each collection refetches the page and rewrites the row before
     * observing it.
     */
    fun fetchAudioDetails(
        id: String,
    ): Flow<Resource<ProgramDetails>> {
        return flow<Resource<ProgramDetails>> {
                // Loading is emitted before any network call, so the UI can react at once.
                emit(Resource.loading(null))
                // An empty response list becomes PageNotFoundException, which the catch below
                // turns into an error emission.
                val audioDetailsResponse = storyService
                    .getAudioDetails(id)
                    .firstOrNull()
                    ?: throw PageNotFoundException()

                // With no components list, componentJson stays null and is stored as null.
                val componentJson = audioDetailsResponse.components
                    ?.let {
                        gson.toJson(
                            fetchComponents(it, audioDetailsResponse)
                        )
                    }

                // The write goes through the executor before getFullStoryFlow is observed, so the
                // first success reflects this fetch rather than an older cached row.
                executor.execute {
                    storyDao.insertOrUpdateStoryDetails(
                        toStoryAdditionalDetailsEntity(
                            audioDetailsResponse,
                            componentJson
                        ),
                        emptyList(),
                        emptyList(),
                        emptyList(),
                        emptyList(),
                        emptyList(),
                        emptyList(),
                        emptyList(),
                    )
                }

                // filterNotNull waits until the row exists, and distinctUntilChanged skips
                // repeated identical rows. headingTags take the season id from the network
                // response, which the error path below does not have.
                emitAll(
                    storyDao
                        .getFullStoryFlow(id)
                        .filterNotNull()
                        .distinctUntilChanged()
                        .map { entity ->
                            Resource.success(
                                entity.toProgramDetails(
                                    programId = id,
                                    headingTags = audioDetailsResponse.seasonInfo?.id
                                )
                            )
                        }
                )
        }.catch { throwable ->
                if (throwable !is CancellationException) {
                    // Emits one error per change of the cached row. The data is null when nothing
                    // is cached, and headingTags are always null on this path.
                    emitAll(
                        storyDao
                            .getFullStoryFlow(id)
                            .map { entity ->
                                Resource.error(
                                    throwable,
                                    entity?.toProgramDetails(id, null)
                                )
                            }
                    )
                }
        }
    }
}
