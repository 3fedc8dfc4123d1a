/*
 * Emits the data of each upstream Resource, silently skipping any Resource whose data is null.
 */
package com.obveren.ui

import com.obveren.model.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BookmarkIdsMapNotNullFlow(
    private val upstream: Flow<Any?>,
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        // Non-Resource values throw.
        upstream.collect { res ->
            (res as Resource<*>).data?.let { data -> collector.emit(data) }
        }
    }
}
