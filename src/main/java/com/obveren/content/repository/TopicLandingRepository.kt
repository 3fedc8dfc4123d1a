/*
 * Fetches topic data from the remote service and wraps each outcome in a Resource emitted through
 * cold flows, so each collection starts with a loading value and then gets a success or an error.
 * getTopicDetails reduces the first returned topic to a FollowItem. getTopicLanding checks
 * connectivity, saves that same topic through the DAO and reads it back, then calls one of three
 * landing endpoints and maps the response together with the stored topic. Exceptions are caught
 * inside each flow and emitted as error resources instead of reaching the collector.
 */
package com.obveren.content.repository

import com.obveren.content.db.dao.TopicDao
import com.obveren.content.db.dao.insertOrUpdate
import com.obveren.content.exception.BeritaNetworkException
import com.obveren.content.exception.PageNotFoundException
import com.obveren.content.mapper.toTopicEntity
import com.obveren.content.model.TopicLanding
import com.obveren.content.network.TopicLandingService
import com.obveren.model.Resource
import com.obveren.ui.main.sort_filter.SortFilter
import app.ui.NetworkMonitor2
import kotlin.KotlinNullPointerException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.user.action.FollowItem

/**
 * Keeps no state of its own, so each call depends only on its arguments and these two
 * collaborators.
 */
class TopicLandingRepository(
    private val apiService: TopicLandingService,
    private val topicDao: TopicDao,
) {
    /**
     * Only the first element of the service result is used, and any further topics are ignored.
     */
    fun getTopicDetails(topicId: String): Flow<Resource<FollowItem>> =
        flow {
            try {
                emit(Resource.loading())
                val result = apiService.getTopicDetails(topicId)

                if (result.isEmpty())
                    emit(Resource.error(Throwable("Empty list from API")))
                else
                    if (result[0].uuid.isNullOrEmpty())
                        emit(Resource.error(Throwable("UUID is null or empty")))
                    else
                        emit(
                            Resource.success(
                                FollowItem(
                                    result[0].uuid.orEmpty(),
                                    result[0].tid,
                                    result[0].title,
                                ),
                            ),
                        )
            } catch (e: Throwable) {
                // Any failure after loading was emitted, including one from the service call, ends
                // the flow with an error resource.
                emit(Resource.error(e))
            }
        }

    @SuppressWarnings("LongMethod")
    fun getTopicLanding(
        topicId: String,
        isVideoProgram: Boolean,
        isCategory: Boolean,
        page: Int,
        sortFilter: SortFilter,
    ): Flow<Resource<TopicLanding>> =
        flow {
            try {
                emit(Resource.loading())
                // The check runs after loading is emitted, so an offline caller sees loading and
                // then an error wrapping this exception from the catch block.
                if (NetworkMonitor2.instance.isDisconnected()) {
                    throw BeritaNetworkException("Internet connection is not available!")
                }
                val result = apiService.getTopicDetails(topicId).firstOrNull()
                // Both a null result and an empty uuid stop here, before anything is written to
                // the database.
                if (result?.uuid.isNullOrEmpty() || result == null)
                    emit(Resource.error(IllegalArgumentException("Topic is null or has empty uuid: $result")))
                else {
                    // The topic is saved and then read back by the same id. The read-back copy,
                    // not the API result, is what gets mapped into the landing.
                    topicDao.insertOrUpdate(result.toTopicEntity(topicId))
                    when (val topic = topicDao.get(id = topicId)) {
                        null -> emit(
                            Resource.error(
                                Exception("Get topic from database failed: " + "Topic not found"),
                            ),
                        )
                        else -> {
                            // Selected ids are joined with plus signs, so ids 3 and 7 give "3+7".
                            // A null id list gives null.
                            val contentTypes =
                                sortFilter.contentTypeIds?.joinToString(separator = "+")
                            val categories =
                                sortFilter.categoryIds?.joinToString(separator = "+")
                            val sort =
                                if (sortFilter.isMostRecentSort) "desc" else "asc"
                            // An empty list joins to an empty string, which becomes null here so
                            // the service gets no value instead of a blank one.
                            val contentTypesQueryParam =
                                contentTypes?.takeIf { it.isNotEmpty() }
                            val categoriesQueryParam =
                                categories?.takeIf { it.isNotEmpty() }
                            // Category landing passes the selected categories inside the topic id
                            val categoriesTopicId =
                                if (categories.isNullOrEmpty()) {
                                    topicId
                                } else {
                                    // For topic "12" with categories "3+7" this gives "12+3+7".
                                    topicId + "+" + categories
                                }
                            val response =
                                when {
                                    isVideoProgram -> apiService.getVideoProgramTopicLanding(
                                        page,
                                        topicId,
                                        contentTypesQueryParam,
                                        categoriesQueryParam,
                                        sort,
                                    )
                                    // This endpoint has no separate categories argument, because
                                    // the categories already travel inside categoriesTopicId.
                                    isCategory -> apiService.getCategoryLanding(
                                        page,
                                        categoriesTopicId,
                                        contentTypesQueryParam,
                                        sort,
                                    )
                                    else -> apiService.getTopicLanding(
                                        page,
                                        topicId,
                                        contentTypesQueryParam,
                                        categoriesQueryParam,
                                        sort,
                                    )
                                }
                            emit(Resource.success(response.toTopicLanding(topic)))
                        }
                    }
                }
            } catch (e: Throwable) {
                // A KotlinNullPointerException from anywhere in the flow is reported as
                // PageNotFoundException. Every other failure is passed on unchanged.
                when (e) {
                    is KotlinNullPointerException -> emit(Resource.error(PageNotFoundException()))
                    else -> emit(Resource.error(e))
                }
            }
        }
}
