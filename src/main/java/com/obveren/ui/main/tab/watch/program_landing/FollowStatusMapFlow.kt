/*
 * A cold Flow where each collect call collects the source subscriptions flow afresh, turning each
 * value into a following/subscribed pair through FollowStatusMapCollector.
 */
package com.obveren.ui.main.tab.watch.program_landing

import com.obveren.account.network.response.UserInfoResponse
import com.obveren.model.Resource
import app.user.action.FollowItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FollowStatusMapFlow(
    private val source: Flow<Resource<List<UserInfoResponse.Beritarevamp.Subscriptions.Subscription>>>,
    private val following: Boolean,
    private val followItem: FollowItem
) : Flow<Pair<Boolean, Boolean>> {
    override suspend fun collect(collector: FlowCollector<Pair<Boolean, Boolean>>) {
        // Completion and exceptions of the source pass straight through to the caller of collect.
        source.collect(FollowStatusMapCollector(collector, following, followItem))
    }
}
