/*
 * Unwraps Resource values for a downstream collector. It forwards the data when present and drops
 * resources whose data is null.
 */
package com.obveren.ui.main.details.program

import com.obveren.model.Resource
import kotlinx.coroutines.flow.FlowCollector

internal fun <T : Any> FlowCollector<T>.resourceDataCollector1() = object : FlowCollector<Resource<T>> {
    override suspend fun emit(value: Resource<T>) {
        value.data?.let { this@resourceDataCollector1.emit(it) }
    }
}
