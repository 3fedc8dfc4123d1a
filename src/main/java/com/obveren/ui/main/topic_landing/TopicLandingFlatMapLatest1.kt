/*
 * Turns a Boolean refresh value into the flow from trendingTopicsFlow and forwards its items to
 * the collector; the empty catch ends collection quietly if that inner flow throws.
 */
package com.obveren.ui.main.topic_landing

import com.obveren.content.repository.TrendingTopicsRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class TopicLandingFlatMapLatest1(
    private val topicLandingRepo: TrendingTopicsRepository
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        // A value that is not a Boolean throws ClassCastException here.
        val refresh = value as Boolean
        collector.emitAll(
            flow { emitAll(trendingTopicsFlow(refresh, topicLandingRepo)) }
                .catch { }
        )
    }
}
