/*
 * Emits each Resource's error downstream and skips null errors; a null or non-Resource value fails
 * the cast.
 */
package com.obveren.ui.main.video_details

import com.obveren.model.Resource
import kotlinx.coroutines.flow.FlowCollector

class MapNotNullFlow2Collector(val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (value as Resource<*>).error
            ?.let { collector.emit(it) }
    }
}
