/*
 * Picks the source of followed topics from a Boolean and forwards the flow that
 * TopicLandingViewModelFollowStatusMap builds over it, passing the view model and the same flag
 * along.
 */
package com.obveren.ui.main.topic_landing

import com.obveren.model.Resource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class TopicLandingFlatMapLatest4(
    private val viewModel: TopicLandingViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        val shouldShowFollowingStatus = value as Boolean
        // Without following status an empty list is used instead of the followed topics.
        val followedFlow = if (shouldShowFollowingStatus) {
            viewModel.userInfoRepository.fetchFollowedTopics()
        } else {
            // A single success holding an empty list, so downstream still gets one emission rather
            // than none.
            flowOf(Resource.success(listOf()))
        }
        collector.emitAll(TopicLandingViewModelFollowStatusMap(followedFlow, viewModel, shouldShowFollowingStatus))
    }
}
