/*
 * Turns each upstream value, a list of component entities, into a list of Component models and
 * hands it to the downstream collector.
 */
package com.obveren.content.repository

import com.obveren.content.db.entity.ComponentWithDetailsEntity
import com.obveren.content.mapper.toComponent
import com.obveren.content.model.Component
import kotlinx.coroutines.flow.FlowCollector

class ComponentsMappingCollector<T>(
    private val collector: FlowCollector<List<Component>>,
    private val repository: VideoRepository,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Each emitted value must be a List; its element type is not checked at runtime.
        value as List<ComponentWithDetailsEntity>
        // Duplicate stories are removed before mapping, and entries that toComponent maps to null
        // are dropped, so the output list can be shorter than the input.
        collector.emit(
            repository.filterDuplicateStories(value)
                .mapNotNull {
                    it.toComponent(repository.gson)
                }
        )
    }
}
