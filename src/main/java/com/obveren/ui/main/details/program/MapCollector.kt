/*
 * Adapts an Event collector to accept raw pairs, wrapping each pair in a new Event before
 * forwarding it.
 */
package com.obveren.ui.main.details.program

import com.obveren.model.Event
import kotlinx.coroutines.flow.FlowCollector

internal fun <A, B> FlowCollector<Event<Pair<A, B>>>.eventCollector(
) = object : FlowCollector<Pair<A, B>> {
    override suspend fun emit(value: Pair<A, B>) = this@eventCollector.emit(Event(value))
}
