/*
 * Turns a Resource flow into a flow of its non-null data through resourceDataCollector3, skipping
 * emissions whose data is null.
 */
package com.obveren.ui.main.details.program

import com.obveren.model.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal fun <T : Any> Flow<Resource<T>>.mapNotNullData3() = object : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        this@mapNotNullData3.collect(collector.resourceDataCollector3())
    }
}
