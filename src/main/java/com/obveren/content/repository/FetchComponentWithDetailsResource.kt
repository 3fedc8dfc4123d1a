/*
 * Returns fetchComponentDetail's Resource for a single component, with the same body as
 * fetchComponentDetailResource.
 */
package com.obveren.content.repository

import com.obveren.content.db.entity.ComponentWithDetailsEntity
import com.obveren.model.Resource

internal suspend fun LandingRepository.fetchComponentWithDetailsResource(entity: ComponentWithDetailsEntity): Resource<ComponentWithDetailsEntity> =
    fetchComponentDetail(entity)
