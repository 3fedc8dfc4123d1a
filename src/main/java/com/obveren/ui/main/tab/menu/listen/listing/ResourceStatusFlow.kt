/*
 * Yields only the statuses of upstream resources, collecting the upstream afresh through a
 * ResourceStatusCollector for each collector.
 */
package com.obveren.ui.main.tab.menu.listen.listing

import com.obveren.model.Resource
import com.obveren.model.Status
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResourceStatusFlow(private val upstream: Flow<Resource<*>>) : Flow<Status> {

    override suspend fun collect(collector: FlowCollector<Status>) {
        return upstream.collect(ResourceStatusCollector(collector))
    }
}
