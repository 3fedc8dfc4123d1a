/*
 * Lazy upstream wrapper: each collect call re-collects upstream, routing every value through a new
 * MapFlow5Collector.
 */
package com.obveren.ui.main.video_details

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapFlow5(val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        return upstream.collect(MapFlow5Collector(collector))
    }
}
