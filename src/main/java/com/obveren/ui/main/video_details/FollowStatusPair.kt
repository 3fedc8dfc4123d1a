/*
 * Picks a following source from the follow flag, maps it with the follow item and re-emits the
 * resulting follow status here.
 */
package com.obveren.ui.main.video_details

import com.obveren.model.Resource
import app.user.action.FollowItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

suspend fun FlowCollector<Any?>.emitFollowStatus(pair: Pair<FollowItem, Boolean>, model: VideoDetailsViewModel) {
    val followItem = pair.first
    val isFollowing = pair.second
    // When not following, the repository is never queried; a one-value flow holding a successful
    // Resource with an empty list goes to followStatusMap instead.
    val followingFlow = if (isFollowing) {
        model.userInfoRepository.followingFlow()
    } else {
        flowOf(Resource.success(listOf()))
    }
    emitAll(
        followingFlow.followStatusMap(
            isFollowing,
            followItem
        )
    )
}
