/*
 * Holds an id and a list of component entities, and writes them through the repository's component
 * DAO when invoked.
 */
package com.obveren.content.repository

import com.obveren.content.db.entity.ComponentWithDetailsEntity

internal class ComponentInsertTask(
    private val repository: VideoRepository,
    private val id: String,
    private val components: List<ComponentWithDetailsEntity>,
) {
    suspend operator fun invoke() {
        repository.componentDao.insert(id, components)
    }
}
