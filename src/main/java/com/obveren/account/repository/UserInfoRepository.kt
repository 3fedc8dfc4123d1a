/*
 * Reads and edits the user's saved profile data through the user info service: bookmarks and
 * followed audio programs, videos and topics. It also sends recommendation feedback and fetches
 * reward data. Every read calls getUserInfoRevamp for the whole record and keeps one slice,
 * emitted as a Resource from a cold flow that reruns on each collection. Every write builds a
 * partial UserInfoResponse holding only the changed entries and hands it to updateUserInfo. Some
 * calls first run refreshToken; if it fails they return a localized error without calling the
 * service.
 */
package com.obveren.account.repository

import android.content.Context
import app.user.action.BookmarkItem
import app.user.action.FollowItem
import app.user.identity.MeIdProvider
import app.user.mapping.toSubscriptionItems
import app.user.mapping.toUserInfoState
import app.user.model.Subscription
import com.obveren.BeritaApplication
import com.obveren.account.network.UserInfoService
import com.obveren.account.network.request.RecommendationFeedbackRequest
import com.obveren.account.network.response.UserInfoResponse
import com.obveren.account.network.response.UserMeRewards
import com.obveren.content.network.RecommendationService
import com.obveren.model.Resource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * The context is used for two things: loading error strings, and, in refreshToken, casting to
 * BeritaApplication to reach the current activity.
 */
class UserInfoRepository constructor(
    private val userInfoService: UserInfoService,
    private val recommendationService: RecommendationService,
    private val authenticationRepository: AuthenticationRepository,
    private val meIdProvider: MeIdProvider,
    private val context: Context,
) {

    /**
     * Returns the success flag from the feedback response. Any throwable, including one from
     * meIdProvider.get(), gives false instead of propagating. A null itemType or itemId is passed
     * into the request unchanged.
     */
    suspend fun sendFeedback(itemType: String?, itemId: String?, action: String): Boolean {
        return try {
            val meId = meIdProvider.get()
            recommendationService.sendFeedBack(
                "YOUR_RECOMMENDATION_API_KEY",
                RecommendationFeedbackRequest(
                    meId,
                    itemId,
                    itemType,
                    action
                )
            ).success
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * The token refresh runs before the service call on every collection. The trailing catch turns
     * any upstream exception, from the refresh, the request or toUserInfoState, into a single
     * error emission.
     */
    fun fetchUserInfo() = flow {
        if (!refreshToken()) {
            emit(Resource.error(Exception(context.getString(com.obveren.R.string.refresh_token_failed)), null))
            return@flow
        }
        val response = userInfoService.getUserInfoRevamp()
        emit(Resource.success(response.toUserInfoState()))
    }.catch { emit(Resource.error(it, null)) }

    /**
     * Unlike fetchUserInfo and fetchBookmarks, this does not refresh the token first. Errors are
     * handled by a try inside the flow rather than by the catch operator.
     */
    fun fetchSubscriptions(): Flow<Resource<List<Subscription>>> = flow {
        try {
            val response = userInfoService.getUserInfoRevamp()
            emit(Resource.success(selectAudioSubscriptions(response)))
        } catch (e: Throwable) {
            // Rethrowing keeps cancellation of the collecting coroutine working instead of turning
            // it into an error emission.
            if (e is CancellationException) throw e
            emit(Resource.error(e, null))
        }

    }

    /**
     * Same pattern as fetchUserInfo: refresh first, stop after one error emission if it fails,
     * otherwise emit the bookmarks that are not deleted.
     */
    fun fetchBookmarks(): Flow<Resource<List<UserInfoResponse.Beritarevamp.Bookmark>>> = flow {
        if (!refreshToken()) {
            emit(Resource.error(Exception(context.getString(com.obveren.R.string.refresh_token_failed)), null))
            return@flow
        }
        val response = userInfoService.getUserInfoRevamp()
        emit(Resource.success(selectBookmarks(response)))
    }.catch { emit(Resource.error(it, null)) }

    /**
     * Reads the whole user record and keeps only the topics list. There is no token refresh, and
     * error handling is the same as in fetchSubscriptions.
     */
    fun fetchFollowedTopics(): Flow<Resource<List<UserInfoResponse.Beritarevamp.Subscriptions.Subscription>>> =
        flow {
            try {
                val response = userInfoService.getUserInfoRevamp()
                emit(Resource.success(selectTopicSubscriptions(response)))
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                emit(Resource.error(e, null))
            }

        }

    /**
     * Same as fetchFollowedTopics, but keeps only the videoPrograms list.
     */
    fun fetchFollowedVideos(): Flow<Resource<List<UserInfoResponse.Beritarevamp.Subscriptions.Subscription>>> =
        flow {
            try {
                val response = userInfoService.getUserInfoRevamp()
                emit(Resource.success(selectVideoSubscriptions(response)))
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                emit(Resource.error(e, null))
            }

        }

    /**
     * The UUID check comes first, so an empty UUID returns an error without attempting a session
     * refresh. updateUserInfo already turns service failures into errors. The outer try also
     * covers exceptions thrown while building the payload, such as from toBookmark().
     */
    suspend fun addBookmark(itemToBookmark: BookmarkItem): Resource<Boolean> {
        when {
            itemToBookmark.uuid.isEmpty() -> {
                return Resource.error(Exception("Empty UUID"), null)
            }
            !refreshToken() -> {
                return Resource.error(Exception(context.getString(com.obveren.R.string.refresh_token_failed)), null)
            }
            else -> {
                return try {
                    updateUserInfo(
                        UserInfoResponse(
                            beritarevamp = UserInfoResponse.Beritarevamp(
                                bookmarks = listOf(
                                    itemToBookmark.toBookmark()
                                )
                            )
                        )
                    )
                } catch (e: Throwable) {
                    Resource.error(e, null)
                }
            }
        }
    }

    /**
     * Same checks and order as addBookmark. Only the isDeleted flag on the sent bookmark differs.
     */
    suspend fun removeBookmark(itemToRemove: BookmarkItem): Resource<Boolean> {
        when {
            itemToRemove.uuid.isEmpty() -> {
                return Resource.error(Exception("Empty UUID"), null)
            }
            !refreshToken() -> {
                return Resource.error(Exception(context.getString(com.obveren.R.string.refresh_token_failed)), null)
            }
            else -> {
                return try {
                    // Removal sends the same shape as addBookmark: a single-bookmark list built
                    // with toBookmark(), marked as deleted.
                    updateUserInfo(
                        UserInfoResponse(
                            beritarevamp = UserInfoResponse.Beritarevamp(
                                bookmarks = listOf(
                                    itemToRemove.toBookmark().copy(isDeleted = true)
                                )
                            )
                        )
                    )
                } catch (e: Throwable) {
                    Resource.error(e, null)
                }
            }
        }
    }

    /**
     * None of the follow or unfollow methods refresh the token. Each sends a payload whose
     * subscriptions object carries a single entry in one list (here audioPrograms) and leaves the
     * other lists at their defaults.
     */
    suspend fun addFollowedAudioProgram(audioProgramToFollow: FollowItem): Resource<Boolean> {
        return try {
            updateUserInfo(
                UserInfoResponse(
                    beritarevamp = UserInfoResponse.Beritarevamp(
                        subscriptions = UserInfoResponse.Beritarevamp.Subscriptions(
                            audioPrograms = listOf(
                                audioProgramToFollow.toSubscription()
                            )
                        )
                    )
                )
            )
        } catch (e: Throwable) {
            Resource.error(e, null)
        }
    }

    suspend fun addFollowedVideo(videoProgramToFollow: FollowItem): Resource<Boolean> {
        return try {
            updateUserInfo(
                UserInfoResponse(
                    beritarevamp = UserInfoResponse.Beritarevamp(
                        subscriptions = UserInfoResponse.Beritarevamp.Subscriptions(
                            videoPrograms = listOf(
                                videoProgramToFollow.toSubscription()
                            )
                        )
                    )
                )
            )
        } catch (e: Throwable) {
            Resource.error(e, null)
        }
    }

    suspend fun addFollowedTopic(topicToFollow: FollowItem): Resource<Boolean> {
        return try {
            updateUserInfo(
                UserInfoResponse(
                    beritarevamp = UserInfoResponse.Beritarevamp(
                        subscriptions = UserInfoResponse.Beritarevamp.Subscriptions(
                            topics = listOf(
                                topicToFollow.toSubscription()
                            )
                        )
                    )
                )
            )
        } catch (e: Throwable) {
            Resource.error(e, null)
        }
    }

    /**
     * Unfollowing uses the same payload shape as following. The only difference is that the entry
     * comes from toRemovedSubscription instead of toSubscription.
     */
    suspend fun removeFollowedAudioProgram(audioProgramToFollow: FollowItem): Resource<Boolean> {
        return try {
            updateUserInfo(
                UserInfoResponse(
                    beritarevamp = UserInfoResponse.Beritarevamp(
                        subscriptions = UserInfoResponse.Beritarevamp.Subscriptions(
                            audioPrograms = listOf(
                                audioProgramToFollow.toRemovedSubscription()
                            )
                        )
                    )
                )
            )
        } catch (e: Throwable) {
            Resource.error(e, null)
        }
    }

    suspend fun removeFollowedVideo(videoProgramToFollow: FollowItem): Resource<Boolean> {
        return try {
            updateUserInfo(
                UserInfoResponse(
                    beritarevamp = UserInfoResponse.Beritarevamp(
                        subscriptions = UserInfoResponse.Beritarevamp.Subscriptions(
                            videoPrograms = listOf(
                                videoProgramToFollow.toRemovedSubscription()
                            )
                        )
                    )
                )
            )
        } catch (e: Throwable) {
            Resource.error(e, null)
        }
    }

    suspend fun removeFollowedTopic(topicToUnfollow: FollowItem): Resource<Boolean> {
        return try {
            updateUserInfo(
                UserInfoResponse(
                    beritarevamp = UserInfoResponse.Beritarevamp(
                        subscriptions = UserInfoResponse.Beritarevamp.Subscriptions(
                            topics = listOf(
                                topicToUnfollow.toRemovedSubscription()
                            )
                        )
                    )
                )
            )
        } catch (e: Throwable) {
            Resource.error(e, null)
        }
    }

    /**
     * Sends every item in one request, all under topics, even though the parameter name speaks of
     * phone number subscriptions. An empty list sends an empty topics list. There is no
     * surrounding try, so an exception from toSubscription propagates to the caller, while service
     * failures are still wrapped by updateUserInfo.
     */
    suspend fun updateSubscriptionIds(phoneNumberSubscriptions: List<FollowItem>): Resource<Boolean> {
        return updateUserInfo(
            UserInfoResponse(
                beritarevamp = UserInfoResponse.Beritarevamp(
                    subscriptions = UserInfoResponse.Beritarevamp.Subscriptions(
                        topics = phoneNumberSubscriptions.map { it.toSubscription() }
                    )
                )
            )
        )
    }

    /**
     * Only a responseCode of 200 counts as success; any other code becomes an error carrying the
     * server's responseMessage. Only Exception is caught, and it is rebuilt from its message
     * alone, so the original exception type and stack are not kept.
     */
    suspend fun fetchMeRewards(
        startDate: String,
        endDate: String,
        apiKey: String
    ): Resource<UserMeRewards> {
        if (!refreshToken()) {
            return Resource.error(Exception(context.getString(com.obveren.R.string.refresh_token_failed)), null)
        }
        return try {
            val response = userInfoService.getUserMeRewards(
                startDate,
                endDate,
                apiKey
            )
            if (response.responseCode == 200) {
                Resource.success(response)
            } else {
                Resource.error(Exception(response.responseMessage), null)
            }
        } catch (e: Exception) {
            Resource.error(Exception(e.message), null)
        }
    }

    /**
     * The `== false` comparison keeps only entries whose flag is explicitly false. For example,
     * entries flagged false, null and true keep just the first. A missing beritarevamp or
     * subscriptions gives an empty list. Unlike the other selectors, this one converts through
     * toSubscriptionItems rather than reading a single list.
     */
    private fun selectAudioSubscriptions(response: UserInfoResponse): List<Subscription> {
        return response.beritarevamp?.subscriptions?.toSubscriptionItems()?.filter { it.isDeleted == false } ?: emptyList()
    }

    /**
     * Same explicit-false filter applied to videoPrograms alone. Any null along the chain gives an
     * empty list through orEmpty.
     */
    private fun selectVideoSubscriptions(response: UserInfoResponse): List<UserInfoResponse.Beritarevamp.Subscriptions.Subscription> {
        return response.beritarevamp?.subscriptions?.videoPrograms?.filter { it.isDeleted == false }.orEmpty()
    }

    /**
     * Same explicit-false filter applied to topics.
     */
    private fun selectTopicSubscriptions(response: UserInfoResponse): List<UserInfoResponse.Beritarevamp.Subscriptions.Subscription> {
        return response.beritarevamp?.subscriptions?.topics?.filter { it.isDeleted == false }.orEmpty()
    }

    /**
     * Same explicit-false filter applied to bookmarks.
     */
    private fun selectBookmarks(response: UserInfoResponse): List<UserInfoResponse.Beritarevamp.Bookmark> {
        return response.beritarevamp?.bookmarks?.filter { it.isDeleted == false }.orEmpty()
    }

    /**
     * Returns false, without calling the authentication repository, when the context is not a
     * BeritaApplication or when its activity is null. Otherwise the result is whatever
     * refreshSession reports for that activity.
     */
    private suspend fun refreshToken(): Boolean {
        val activity = (context as? BeritaApplication)?.activity ?: return false
        return authenticationRepository.refreshSession(activity)
    }

    /**
     * The request carries only the fields being changed. Status 200 maps to success(true), and any
     * other status maps to an error with the server's message. This never returns success(false).
     * Any throwable from the call is returned as an error rather than thrown, which is why callers
     * get a Resource back even when the network fails.
     */
    suspend fun updateUserInfo(request: UserInfoResponse): Resource<Boolean> {
        return try {
            val response = userInfoService.updateUserInfoRevamp(request)
            if (response.status == 200) {
                Resource.success(true)
            } else {
                Resource.error(Exception(response.message), null)
            }
        } catch (e: Throwable) {
            Resource.error(e, null)
        }
    }
}
