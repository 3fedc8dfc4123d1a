/*
 * Turns a Resource flow into a flow of its non-null data by collecting the upstream through
 * resourceDataCollector1.
 */
package com.obveren.ui.main.details.program

import com.obveren.model.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal fun <T : Any> Flow<Resource<T>>.mapNotNullData1() = object : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        this@mapNotNullData1.collect(collector.resourceDataCollector1())
    }
}
