/*
 * Exposes an untyped source as a cold Flow of Event<Throwable>: each collect call collects the
 * source again through a fresh EventErrorCollector.
 */
package com.obveren.ui.main.video_details

import com.obveren.model.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EventErrorFlow(private val source: Flow<Any?>) : Flow<Event<Throwable>> {
    override suspend fun collect(collector: FlowCollector<Event<Throwable>>) {
        source.collect(EventErrorCollector(collector))
    }
}
