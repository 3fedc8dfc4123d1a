/*
 * Builds the follow-status stream for one item: the login flag picks the follow-list source, and
 * followStatusMap combines that source with the flag and item before its values are relayed
 * downstream.
 */
package com.obveren.ui.main.tab.watch.program_landing

import com.obveren.model.Resource
import app.user.action.FollowItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal suspend fun FlowCollector<Any>.followStatusLatest(
    model: WatchProgramLandingViewModel,
    pair: Pair<FollowItem, Boolean>,
) {
    val (followItem, isLoggedIn) = pair
    this@followStatusLatest.emitAll(
        followStatusMap(
            if (isLoggedIn) {
                // Only signed-in users query the repository's follow list.
                model.userInfoRepository.followList()
            } else {
                // Logged-out users follow nothing
                flowOf(Resource.success(emptyList()))
            },
            isLoggedIn,
            followItem,
        ),
    )
}
