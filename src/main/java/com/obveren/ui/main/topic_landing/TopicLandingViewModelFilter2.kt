/*
 * Wraps a Boolean flow so that each collection goes through Filter2Collector, which keeps only
 * false values.
 */
package com.obveren.ui.main.topic_landing

class TopicLandingViewModelFilter2(private val source: kotlinx.coroutines.flow.Flow<kotlin.Boolean>) : kotlinx.coroutines.flow.Flow<kotlin.Boolean> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<kotlin.Boolean>) {
        // Every collect call starts a new collection of the source.
        source.collect(TopicLandingViewModelFilter2Collector(collector))
    }
}
