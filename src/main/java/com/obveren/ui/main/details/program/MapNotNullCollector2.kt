/*
 * Converts each program-details and follow-request pair into a FollowItem pair built from the
 * details' uuid, id and title.
 */
package com.obveren.ui.main.details.program

import com.obveren.content.model.ProgramDetails
import app.user.action.FollowItem
import kotlinx.coroutines.flow.FlowCollector

internal fun FlowCollector<Pair<FollowItem,ProgramDetailsViewModel.FollowRequest>>.followItemCollector() = object : FlowCollector<Pair<ProgramDetails, ProgramDetailsViewModel.FollowRequest>> {
    override suspend fun emit(value: Pair<ProgramDetails, ProgramDetailsViewModel.FollowRequest>) {
        // A null uuid drops the pair, so no FollowItem is ever built without one.
        value.first.uuid?.let { uuid ->
            this@followItemCollector.emit(FollowItem(uuid, value.first.id, value.first.title) to value.second)
        }
    }
}
