/*
 * Unpacks a nested Triple into the arguments of getTopicLanding on the view model's repository and
 * forwards every item of the returned flow to the collector.
 */
package com.obveren.ui.main.topic_landing

import com.obveren.ui.main.sort_filter.SortFilter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class TopicLandingFlatMapLatest2(
    private val topicLandingViewModel: TopicLandingViewModel
) {
    /**
     * [value] is a Triple of (Triple(groupId, flag, flag), page, sort filter).
     */
    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        value: Any?
    ) {
        val (topicKey, page, sortFilter) = value as Triple<*, *, *>
        // The order is groupId, noLoadMore, refresh. Swapping the two Booleans would still pass
        // the casts but change the request.
        val (groupIdVal, noLoadMore, refresh) = topicKey as Triple<*, *, *>
        // page may be any Number, and toInt truncates, so a Long 3 and a Double 3.7 both become 3.
        val networkFlow = topicLandingViewModel.topicLandingRepository.getTopicLanding(
            groupIdVal as String,
            noLoadMore as Boolean,
            refresh as Boolean,
            (page as Number).toInt(),
            sortFilter as SortFilter
        )
        collector.emitAll(networkFlow)
    }
}
