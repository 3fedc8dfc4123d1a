/*
 * Forwards a value downstream only when it is false, so downstream never sees true.
 */
package com.obveren.ui.main.topic_landing

class TopicLandingViewModelFilter2Collector(private val collector: kotlinx.coroutines.flow.FlowCollector<kotlin.Boolean>) : kotlinx.coroutines.flow.FlowCollector<kotlin.Boolean> {
    override suspend fun emit(value: kotlin.Boolean) {
        // True values are dropped without emitting anything.
        if (!value) {
            collector.emit(value)
        }
    }
}
