/*
 * Wraps each untyped value in an Event after casting it to Throwable; a null or non-Throwable
 * value fails the cast before anything reaches downstream.
 */
package com.obveren.ui.main.video_details

import com.obveren.model.Event
import kotlinx.coroutines.flow.FlowCollector

class EventErrorCollector(private val downstream: FlowCollector<Event<Throwable>>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit(Event(value as Throwable))
    }
}
