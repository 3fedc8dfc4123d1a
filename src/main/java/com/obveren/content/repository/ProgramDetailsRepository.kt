/*
 * Fetches a program page from the story service, resolves its authors and the content of each page
 * component, writes everything through the story DAO, and then streams the stored story back as
 * Resource values. fetchProgramDetails drives the flow. It emits loading, takes the first program
 * response, and calls fetchComponents, which starts one coroutine per component and picks a
 * fetcher by component type. The component results are serialized with Gson into a single JSON
 * column. Emitted data on both success and failure comes from the DAO's story flow, not directly
 * from the network response.
 */
package com.obveren.content.repository

import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import com.obveren.content.db.RoomTransactionExecutor
import com.obveren.content.db.dao.StoryDao
import com.obveren.content.db.entity.AuthorEntity
import com.obveren.content.db.entity.ComponentEntity
import com.obveren.content.db.entity.ComponentType
import com.obveren.content.db.entity.ComponentWithDetailsEntity
import com.obveren.content.db.partial_entity.StoryAdditionalDetailsEntity
import com.obveren.content.di.Core
import com.obveren.content.exception.PageNotFoundException
import com.obveren.content.mapper.ComponentMapper
import com.obveren.content.mapper.toAuthorEntity
import com.obveren.content.mapper.toHeroImageEntity
import com.obveren.content.model.ProgramDetails
import com.obveren.content.network.LandingService
import com.obveren.content.network.RecommendationService
import com.obveren.content.network.StoryService
import com.obveren.content.network.response.ComponentResponse
import com.obveren.content.network.response.ProgramDetailsResponse
import com.obveren.model.Resource
import com.google.gson.Gson
import java.util.concurrent.CancellationException
import kotlinx.coroutines.coroutineScope
import app.user.identity.MeIdProvider

internal class ProgramDetailsRepository(
    landingService: LandingService,
    recommendationService: RecommendationService,
    storyService: StoryService,
    storyDao: StoryDao,
    @Core gson: Gson,
    @Core private val executor: RoomTransactionExecutor,
    meIdProvider: MeIdProvider,
    componentMapper: ComponentMapper
) : BaseProgramDetailsRepository(
    landingService,
    recommendationService,
    storyDao,
    storyService,
    gson,
    meIdProvider,
    componentMapper
) {
    /**
     * The returned flow keeps emitting while the DAO flow emits, so later database updates for
     * this id reach the collector as new success values.
     */
    fun fetchProgramDetails(id: String): Flow<Resource<ProgramDetails>> =
        flow {
            // Exceptions thrown anywhere in this block are caught here and routed to the error
            // branch, including those from emit, the service calls, the component fetches and the
            // write.
            runCatching {
                emit(Resource.loading(null))
                // Only the first element of the response list is used; an empty list becomes
                // PageNotFoundException, which leads to an error Resource carrying whatever is
                // cached.
                val programResponse = storyService.getProgramDetails(id).firstOrNull()
                    ?: throw PageNotFoundException()
                val authors = fetchAuthor(programResponse.byline)
                val authorsEntity: List<AuthorEntity> = authors.map { it.toAuthorEntity() }
                val socialAccounts = authors.flatMap { it.socialAccounts() }

                // When the response has no components, details and detailsJson stay null, and null
                // is stored as the details JSON.
                val details = programResponse.components?.let { fetchComponents(it, programResponse) }
                val detailsJson = details?.let { gson.toJson(details) }

                // A program carries only authors and social accounts into this write; the other
                // collections are written as empty lists.
                executor.execute {
                    storyDao.insertOrUpdateStoryDetails(
                        storyAdditionalDetailsEntity = programResponse.toStoryAdditionalDetailsEntity(detailsJson),
                        topics = emptyList(),
                        categories = emptyList(),
                        authors = authorsEntity,
                        socialAccounts = socialAccounts,
                        relatedArticles = emptyList(),
                        ciaWidgets = emptyList(),
                        outBrains = emptyList()
                    )
                }
            }.onSuccess {
                // filterNotNull holds back success emissions until a row for this id exists.
                emitAll(
                    storyDao.getFullStoryFlow(id)
                        .filterNotNull()
                        .map { it.toProgramDetails(id, null) }
                        .map { Resource.success(it) }
                )
            }.onFailure { error ->
                if (error is CancellationException) return@onFailure

                // A cancellation returns before this point, ending the flow without an error
                // value; otherwise nulls are kept, so with nothing cached the error Resource has
                // null data.
                emitAll(
                    storyDao.getFullStoryFlow(id)
                        .map { it?.toProgramDetails(id, null) }
                        .map { Resource.error(error, it) }
                )
            }
        }

    /**
     * Runs every per-component fetch concurrently within this scope and waits for all of them. A
     * component that maps to no entity, or a fetch whose Resource has null data, is dropped, so
     * one failing component does not fail the page.
     */
    private suspend fun fetchComponents(
        list: List<ComponentResponse>,
        programResponse: ProgramDetailsResponse
    ): List<ComponentWithDetailsEntity> = coroutineScope {
        list
            .distinctBy {
                // The key is the element's position from indexOf, so differing components are all
                // kept, while every infinite scroll listing shares one key. For [A, listing, B,
                // listing], the result is [A, listing, B]. Because indexOf returns the first equal
                // element, components that are equal also collapse to one.
                if (it.viewMode != "infinite_scroll_listing") {
                    list.indexOf(it)
                } else {
                    it.viewMode
                }
            }
            .map { component ->
                async {
                    // A component without an entity mapping yields null and is filtered out after
                    // await.
                    val componentEntity = component.toComponentEntity() ?: return@async null
                    // CIA widget types are matched first as a set. Playlists and ads both build
                    // season-based entities, and every other type falls back to fetchStories.
                    when (componentEntity.type) {
                        in ComponentType.CIA_WIDGET_TYPES -> {
                            fetchCiaComponentDetail(componentEntity, component.mobileWidgetId)
                        }
                        ComponentType.PROGRAM_PLAYLIST -> {
                            fetchProgramEpisodeList(
                                programResponse,
                                componentEntity
                            )
                        }
                        ComponentType.ADS -> {
                            fetchAdsList(programResponse, componentEntity)
                        }
                        else -> {
                            fetchStories(componentEntity)
                        }
                    }
                }
            }
            .mapNotNull { it.await() }
            .mapNotNull { it.data }
    }

    /**
     * Follows the same steps as fetchProgramEpisodeList. The componentEntity passed in keeps its
     * ADS type inside the resulting entity.
     */
    private suspend fun fetchAdsList(
        programResponse: ProgramDetailsResponse,
        componentEntity: ComponentEntity
    ): Resource<ComponentWithDetailsEntity?> = runCatching {
        val id = programResponse.tid
        // This return leaves the whole function, because runCatching is inline. A missing or empty
        // tid gives success(null), and fetchComponents later drops it.
        if (id.isNullOrEmpty()) return Resource.success(null)
        // With no seasons on the response, the fetch is skipped and an empty list is used.
        val seasons = programResponse.seasons?.let { fetchSeasons(id, it) }.orEmpty()
        seasons
    }.fold(
        onSuccess = {
            runCatching {
                // The seasons list is passed as the tenth positional argument; the remaining
                // detail slots are empty lists, null, or false.
                ComponentWithDetailsEntity(
                    componentEntity,
                    null,
                    null,
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    null,
                    it,
                    null,
                    null,
                    false,
                    null
                )
            }.fold(
                onSuccess = { entity -> Resource.success(entity) },
                onFailure = { error -> Resource.error(error, null) }
            )
        },
        onFailure = { error ->
            Resource.error(error, null)
        }
    )

    private suspend fun fetchProgramEpisodeList(
        programResponse: ProgramDetailsResponse,
        componentEntity: ComponentEntity
    ): Resource<ComponentWithDetailsEntity?> = runCatching {
        val id = programResponse.tid
        // A blank tid skips the season fetch, and the component is omitted from the page.
        if (id.isNullOrEmpty()) return Resource.success(null)
        val seasons = programResponse.seasons?.let { fetchSeasons(id, it) }.orEmpty()
        seasons
    }.fold(
        onSuccess = {
            runCatching {
                ComponentWithDetailsEntity(
                    componentEntity,
                    null,
                    null,
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    null,
                    it,
                    null,
                    null,
                    false,
                    null
                )
            }.fold(
                onSuccess = { entity -> Resource.success(entity) },
                onFailure = { error -> Resource.error(error, null) }
            )
        },
        onFailure = { error ->
            Resource.error(error, null)
        }
    )

    /**
     * The stored id is tid, or uuid when tid is null. If both are null, uuid!! throws, and
     * fetchProgramDetails turns that into an error Resource. A null radioStation becomes an empty
     * list.
     */
    private fun ProgramDetailsResponse.toStoryAdditionalDetailsEntity(
        detailsJson: String?
    ) = StoryAdditionalDetailsEntity(
        tid ?: uuid!!,
        type,
        title,
        null,
        null,
        url,
        description,
        null,
        null,
        null,
        null,
        byline,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        image?.toHeroImageEntity(),
        null,
        null,
        detailsJson,
        null,
        uuid,
        null,
        listOfNotNull(radioStation),
        null,
        null,
        null,
        null,
        scheduleDate,
        noad,
        prgads,
        null,
        null
    )
}
