/*
 * Forwards the non-null data of each Resource downstream, the same as resourceDataCollector1. A
 * resource with null data emits nothing.
 */
package com.obveren.ui.main.details.program

import com.obveren.model.Resource
import kotlinx.coroutines.flow.FlowCollector

internal fun <T : Any> FlowCollector<T>.resourceDataCollector3() = object : FlowCollector<Resource<T>> {
    override suspend fun emit(value: Resource<T>) {
        value.data?.let { this@resourceDataCollector3.emit(it) }
    }
}
