/*
 * Adapts an untyped upstream flow into a flow of component lists by wrapping each downstream
 * collector in a ComponentsMappingCollector. Every collect call collects the upstream again.
 */
package com.obveren.content.repository

import com.obveren.content.model.Component
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ComponentsMappingFlow(
    private val upstream: Flow<Any?>,
    private val repository: VideoRepository,
) : Flow<List<Component>> {
    override suspend fun collect(collector: FlowCollector<List<Component>>) {
        upstream.collect(ComponentsMappingCollector(collector, repository))
    }
}
