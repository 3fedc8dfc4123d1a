/*
 * Wraps one component-detail fetch as a callable object that passes the stored entity and id to
 * the repository's fetchComponentDetail and returns its Resource as is.
 */
package com.obveren.content.repository

import com.obveren.content.db.entity.ComponentWithDetailsEntity
import com.obveren.model.Resource

internal class ComponentDetailTask(
    private val repository: VideoRepository,
    private val entity: ComponentWithDetailsEntity,
    private val id: String,
) {
    suspend operator fun invoke(): Resource<ComponentWithDetailsEntity> {
        return repository.fetchComponentDetail(entity, id)
    }
}
