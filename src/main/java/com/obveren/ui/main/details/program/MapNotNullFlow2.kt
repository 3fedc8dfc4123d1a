/*
 * Turns details and follow-request pairs into FollowItem and follow-request pairs. It collects the
 * upstream through followItemCollector, which skips details that lack a uuid.
 */
package com.obveren.ui.main.details.program

import com.obveren.content.model.ProgramDetails
import app.user.action.FollowItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal fun Flow<Pair<ProgramDetails, ProgramDetailsViewModel.FollowRequest>>.mapNotNullFollowItem() =
    object : Flow<Pair<FollowItem, ProgramDetailsViewModel.FollowRequest>> {
        override suspend fun collect(collector: FlowCollector<Pair<FollowItem, ProgramDetailsViewModel.FollowRequest>>) {
            // The follow request passes through untouched; only the first element of each pair is
            // replaced.
            this@mapNotNullFollowItem.collect(collector.followItemCollector())
        }
    }
