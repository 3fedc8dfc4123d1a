/*
 * Forwards the status of every resource, one per value, whether or not the resource carries data.
 */
package com.obveren.ui.main.tab.menu.listen.listing

import com.obveren.model.Resource
import com.obveren.model.Status
import kotlinx.coroutines.flow.FlowCollector

class ResourceStatusCollector(private val collector: FlowCollector<Status>) : FlowCollector<Resource<*>> {

    override suspend fun emit(value: Resource<*>) {
        collector.emit(value.status)
    }
}
