/*
 * Flow that wraps each Resource's error in an Event, so every error is delivered once. Resources
 * whose error is null emit nothing.
 */
package com.obveren.ui.main.topic_landing

import com.obveren.model.Event
import com.obveren.model.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.mapNotNull

public class SpecialInlinedMapNotNull1(
    private val source: Flow<Resource<*>>,
) : Flow<Event<Throwable>> {
    public override suspend fun collect(collector: FlowCollector<Event<Throwable>>) {
        source.mapNotNull { it.error?.let { error -> Event(error) } }.collect(collector)
    }
}
