/*
 * Maps an untyped source of Resource values to a flow of their statuses, collecting the source
 * anew through ResourceStatusCollector on each collect.
 */
package com.obveren.ui.main.video_details

import com.obveren.model.Status
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResourceStatusFlow(private val source: Flow<Any?>) : Flow<Status> {
    override suspend fun collect(collector: FlowCollector<Status>) {
        source.collect(ResourceStatusCollector(collector))
    }
}
