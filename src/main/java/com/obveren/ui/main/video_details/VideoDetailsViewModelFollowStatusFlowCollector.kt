/*
 * Builds a collector that turns each subscriptions response into a pair of the given flag and
 * whether the item's uuid is in the list, then emits that pair downstream.
 */
package com.obveren.ui.main.video_details

import com.obveren.account.network.response.UserInfoResponse
import com.obveren.model.Resource
import app.user.action.FollowItem
import kotlinx.coroutines.flow.FlowCollector

private fun VideoDetailsViewModel.followStatusFlowCollector(
    collector: FlowCollector<Pair<Boolean, Boolean>>,
    value: Boolean,
    data: FollowItem,
): FlowCollector<Resource<List<UserInfoResponse.Beritarevamp.Subscriptions.Subscription>>> {
    // A response with null data gives false, so a missing list counts as not followed.
    return FlowCollector { response ->
        collector.emit(value to (response.data?.any { followItem -> followItem.uuid == data.uuid } ?: false))
    }
}
