/*
 * Returns fetchComponentDetail's Resource for one component; the CIA widget flow calls this once
 * per entity, concurrently.
 */
package com.obveren.content.repository

import com.obveren.content.db.entity.ComponentWithDetailsEntity
import com.obveren.model.Resource

internal suspend fun LandingRepository.fetchComponentDetailResource(entity: ComponentWithDetailsEntity): Resource<ComponentWithDetailsEntity> =
    fetchComponentDetail(entity)
