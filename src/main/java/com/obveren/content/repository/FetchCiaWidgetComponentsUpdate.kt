/*
 * Saves successful detail fetches and deletes the landing's components whose fetch gave no data,
 * matching the two lists by component id.
 */
package com.obveren.content.repository

import com.obveren.content.db.entity.ComponentWithDetailsEntity
import com.obveren.model.Resource

internal suspend fun LandingRepository.fetchCiaWidgetComponentsUpdate(
    resources: List<Resource<ComponentWithDetailsEntity>>,
    ciaWidgetComponents: List<ComponentWithDetailsEntity>,
    landingId: String,
) {
    val successfulFetchedComponents =
        resources.mapNotNull { res -> res.data }
    // Matched by componentEntity.id, so ids [a, b, c] with data returned for a and c leave only b
    // to delete.
    val componentsFailtoFetch =
        ciaWidgetComponents
            .filter { widgetEntity ->
                !successfulFetchedComponents
                    .map { it.componentEntity.id }
                    .contains(widgetEntity.componentEntity.id)
            }
    componentDao.updateComponentDetails(
        landingId,
        successfulFetchedComponents,
    )
    componentDao.deleteErrorComponents(
        landingId,
        componentsFailtoFetch,
    )
}
