/*
 * Forwards a value downstream only when it is true, so downstream never sees false.
 */
package com.obveren.ui.main.topic_landing

class TopicLandingViewModelFilter1Collector(private val collector: kotlinx.coroutines.flow.FlowCollector<kotlin.Boolean>) : kotlinx.coroutines.flow.FlowCollector<kotlin.Boolean> {
    override suspend fun emit(value: kotlin.Boolean) {
        // False values are dropped without emitting anything.
        if (value) {
            collector.emit(value)
        }
    }
}
