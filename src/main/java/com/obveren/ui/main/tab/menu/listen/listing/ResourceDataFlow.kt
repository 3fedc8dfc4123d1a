/*
 * Maps resources to their non-null data through ResourceDataCollector, starting a fresh upstream
 * collection for every collector.
 */
package com.obveren.ui.main.tab.menu.listen.listing

import com.obveren.model.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResourceDataFlow(private val upstream: Flow<Resource<*>>) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        return upstream.collect(ResourceDataCollector(collector))
    }
}
