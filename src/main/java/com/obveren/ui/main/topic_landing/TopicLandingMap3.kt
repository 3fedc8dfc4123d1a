/*
 * Flow wrapper that replaces each upstream Boolean with the pair (true, true), one pair per item,
 * whatever the Boolean is.
 */
package com.obveren.ui.main.topic_landing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits (true, true) for every upstream Boolean.
 */
class TopicLandingMap3(
    private val upstream: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(object : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // The cast only checks the type and the value is discarded; a non-Boolean throws
                // ClassCastException.
                value as Boolean
                collector.emit(true to true)
            }
        })
    }
}
