/*
 * Streams one topic group's details from the repository into the collector. Each item goes to
 * handleFollowResource before it is emitted.
 */
package com.obveren.ui.main.topic_landing

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onEach

class TopicLandingFlatMapLatest3(
    private val topicLandingViewModel: TopicLandingViewModel
) {
    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        value: Any?
    ) {
        // Only the first component, the group id, is read; the other two are ignored.
        val (groupId) = value as Triple<*, *, *>
        collector.emitAll(
            topicLandingViewModel.topicLandingRepository.getTopicDetails(groupId as String)
                .onEach { handleFollowResource(topicLandingViewModel, it) }
        )
    }
}
