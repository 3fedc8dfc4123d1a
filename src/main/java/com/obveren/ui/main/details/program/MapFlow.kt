/*
 * Maps a flow of pairs to a flow of Events, wrapping each pair once per collection through
 * eventCollector.
 */
package com.obveren.ui.main.details.program

import com.obveren.model.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal fun <A, B> Flow<Pair<A, B>>.mapToEvent(
) = object : Flow<Event<Pair<A, B>>> {
    override suspend fun collect(collector: FlowCollector<Event<Pair<A, B>>>) {
        this@mapToEvent.collect(collector.eventCollector())
    }
}
