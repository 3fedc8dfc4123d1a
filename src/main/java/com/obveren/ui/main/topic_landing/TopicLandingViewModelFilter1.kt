/*
 * Wraps a Boolean flow so that each collection goes through Filter1Collector, which keeps only
 * true values.
 */
package com.obveren.ui.main.topic_landing

class TopicLandingViewModelFilter1(private val source: kotlinx.coroutines.flow.Flow<kotlin.Boolean>) : kotlinx.coroutines.flow.Flow<kotlin.Boolean> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<kotlin.Boolean>) {
        // Every collect call starts a new collection of the source.
        source.collect(TopicLandingViewModelFilter1Collector(collector))
    }
}
