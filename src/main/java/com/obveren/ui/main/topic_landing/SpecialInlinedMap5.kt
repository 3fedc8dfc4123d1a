/*
 * Flow that passes each source value to a TopicLandingMap5Emitter wrapping the downstream
 * collector, cast to accept any value.
 */
package com.obveren.ui.main.topic_landing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class SpecialInlinedMap5<T, R>(
    private val source: Flow<T>,
) : Flow<R> {
    public override suspend fun collect(collector: FlowCollector<R>) {
        @Suppress("UNCHECKED_CAST")
        source.collect(TopicLandingMap5Emitter(collector as FlowCollector<Any?>))
    }
}
