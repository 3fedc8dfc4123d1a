package com.obveren.ui.main.topic_landing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.Outcome as a_2
import result.ResultSuccess as c_2

/**
 * Emits whether each upstream value is a [c_2].
 */
class TopicLandingMap2(
    private val upstream: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(object : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // A value that is not an a_2 throws ClassCastException; only a c_2 yields true.
                collector.emit((value as a_2) is c_2)
            }
        })
    }
}
