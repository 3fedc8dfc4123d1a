package com.obveren.ui.main.topic_landing

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards the second component of each upstream Pair.
 */
internal class TopicLandingMap5Emitter(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The first component is ignored; a non-Boolean second component throws
        // ClassCastException.
        val (_, baseFlag) = value as Pair<*, *>
        collector.emit(baseFlag as Boolean)
    }
}
