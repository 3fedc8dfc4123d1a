/*
 * Maps each subscriptions resource into a pair of the given following flag and whether the
 * followed item's uuid is among the subscriptions.
 */
package com.obveren.ui.main.tab.watch.program_landing

import com.obveren.account.network.response.UserInfoResponse
import com.obveren.model.Resource
import app.user.action.FollowItem
import kotlinx.coroutines.flow.FlowCollector

class FollowStatusMapCollector(
    private val collector: FlowCollector<Pair<Boolean, Boolean>>,
    private val following: Boolean,
    private val followItem: FollowItem
) : FlowCollector<Resource<List<UserInfoResponse.Beritarevamp.Subscriptions.Subscription>>> {
    override suspend fun emit(value: Resource<List<UserInfoResponse.Beritarevamp.Subscriptions.Subscription>>) {
        // Null data or an empty list gives false, and one pair is emitted for each upstream value.
        collector.emit(
            Pair(
                first = following,
                second = value.data?.any { it.uuid == followItem.uuid } ?: false
            )
        )
    }
}
