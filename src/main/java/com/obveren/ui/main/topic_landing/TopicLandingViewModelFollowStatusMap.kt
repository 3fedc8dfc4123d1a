/*
 * Adapts a flow of subscription-list resources into a flow of (following, isFollowed) pairs by
 * routing every element through TopicLandingViewModelFollowStatusCollector.
 */
package com.obveren.ui.main.topic_landing

class TopicLandingViewModelFollowStatusMap(private val source: kotlinx.coroutines.flow.Flow<com.obveren.model.Resource<kotlin.collections.List<com.obveren.account.network.response.UserInfoResponse.Beritarevamp.Subscriptions.Subscription>>>, private val model: com.obveren.ui.main.topic_landing.TopicLandingViewModel, private val following: kotlin.Boolean) : kotlinx.coroutines.flow.Flow<kotlin.Pair<kotlin.Boolean, kotlin.Boolean>> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<kotlin.Pair<kotlin.Boolean, kotlin.Boolean>>) {
        // Each collect call starts a fresh collection of the source, passing the same model and
        // flag.
        source.collect(TopicLandingViewModelFollowStatusCollector(collector, model, following))
    }
}
