/*
 * Passes on only the false values of an upstream flow. Each collect wraps the downstream collector
 * in a Collector that discards true.
 */
package com.obveren.ui.main.video_details

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class SpecialFalseFilter(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(Collector(collector))
    }

    private class Collector(
        private val downstream: FlowCollector<Any?>
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // The cast needs Boolean elements. A null or any other type throws here and ends the
            // collection.
            if (!(value as Boolean)) {
                downstream.emit(value)
            }
        }
    }
}
