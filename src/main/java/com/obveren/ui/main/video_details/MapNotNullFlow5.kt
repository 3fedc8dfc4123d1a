/*
 * Lazy upstream wrapper: each collect call re-collects upstream through a new
 * MapNotNullFlow5Collector around the downstream collector.
 */
package com.obveren.ui.main.video_details

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapNotNullFlow5(val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        return upstream.collect(MapNotNullFlow5Collector(collector))
    }
}
