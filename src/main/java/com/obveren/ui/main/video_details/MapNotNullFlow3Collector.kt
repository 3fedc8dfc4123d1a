/*
 * Emits each Resource's data downstream and skips null data; a null or non-Resource value fails
 * the cast.
 */
package com.obveren.ui.main.video_details

import com.obveren.model.Resource
import kotlinx.coroutines.flow.FlowCollector

class MapNotNullFlow3Collector(val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (value as Resource<*>).data
            ?.let { collector.emit(it) }
    }
}
