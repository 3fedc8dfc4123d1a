/*
 * Turns each list from the upstream flow of component rows into a list of Component models, after
 * removing duplicate stories with the repository's mapper; each conversion uses the repository's
 * Gson and the fixed dark-mode flag.
 */
package com.obveren.content.repository

import com.obveren.content.db.entity.ComponentWithDetailsEntity
import com.obveren.content.mapper.toComponent
import com.obveren.content.model.Component
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ComponentMappingFlow(
    private val upstream: Flow<List<ComponentWithDetailsEntity>>,
    private val repository: LandingRepository,
    private val isDarkModeEnabled: Boolean,
) : Flow<List<Component>> {
    override suspend fun collect(collector: FlowCollector<List<Component>>) {
        upstream.collect { list ->
            val filterDuplicateStories = repository.componentMapper.filterDuplicateStories(list)
            collector.emit(
                filterDuplicateStories.mapNotNull {
                    it.toComponent(
                        repository.gson,
                        isDarkModeEnabled,
                    )
                },
            )
        }
    }
}
