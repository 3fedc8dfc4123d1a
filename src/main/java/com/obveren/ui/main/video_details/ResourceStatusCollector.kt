/*
 * Passes on only the status of each value, which must be a Resource; a null or non-Resource value
 * fails the cast.
 */
package com.obveren.ui.main.video_details

import com.obveren.model.Resource
import com.obveren.model.Status
import kotlinx.coroutines.flow.FlowCollector

class ResourceStatusCollector(private val downstream: FlowCollector<Status>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit((value as Resource<*>).status)
    }
}
