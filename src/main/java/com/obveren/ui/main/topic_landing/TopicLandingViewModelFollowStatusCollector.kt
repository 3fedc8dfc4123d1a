/*
 * Turns each subscription-list resource into a pair made of the fixed following flag and whether
 * the model's follow item appears among the subscriptions. It emits exactly one pair per incoming
 * resource and reads model.followItem afresh on each emission.
 */
package com.obveren.ui.main.topic_landing

class TopicLandingViewModelFollowStatusCollector(private val collector: kotlinx.coroutines.flow.FlowCollector<kotlin.Pair<kotlin.Boolean, kotlin.Boolean>>, private val model: com.obveren.ui.main.topic_landing.TopicLandingViewModel, private val following: kotlin.Boolean) : kotlinx.coroutines.flow.FlowCollector<com.obveren.model.Resource<kotlin.collections.List<com.obveren.account.network.response.UserInfoResponse.Beritarevamp.Subscriptions.Subscription>>> {
    override suspend fun emit(value: com.obveren.model.Resource<kotlin.collections.List<com.obveren.account.network.response.UserInfoResponse.Beritarevamp.Subscriptions.Subscription>>) {
        val followItem = model.followItem
        val followItemUuid = if (followItem != null) {
            followItem.uuid
        } else {
            null
        }
        // This starts true only when a follow item with a non-null uuid exists; otherwise the list
        // is never examined and the result stays false.
        var isFollowed = followItemUuid != null
        if (isFollowed) {
            val listVal = value.data
            if (listVal != null) {
                // Followed when any subscription matches the follow item's uuid
                isFollowed = listVal.any({
                    val predicateValue = it.uuid == model.followItem?.uuid
                    predicateValue
                })
            } else {
                // A resource without data counts as not followed.
                isFollowed = false
            }
        }
        // For example, following=true with a list lacking the uuid emits (true, false).
        val newPair = Pair(following, isFollowed)
        collector.emit(newPair)
    }
}
