/*
 * Unwraps each resource to its data and forwards only non-null payloads, so resources without data
 * never reach the downstream collector.
 */
package com.obveren.ui.main.tab.menu.listen.listing

import com.obveren.model.Resource
import kotlinx.coroutines.flow.FlowCollector

class ResourceDataCollector(private val collector: FlowCollector<Any>) : FlowCollector<Resource<*>> {

    override suspend fun emit(value: Resource<*>) {
        value.data?.let { collector.emit(it) }
    }
}
