package com.obveren.ui.main.topic_landing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.Outcome
import result.ResultSuccess

/**
 * Emits whether each upstream value is a [ResultSuccess].
 */
class TopicLandingMap2(
    private val upstream: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(object : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // A value that is not an Outcome throws ClassCastException; only a ResultSuccess yields true.
                collector.emit((value as Outcome) is ResultSuccess)
            }
        })
    }
}
