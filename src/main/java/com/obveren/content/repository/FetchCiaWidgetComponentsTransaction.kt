/*
 * Runs fetchCiaWidgetComponentsUpdate inside transactionExecutor.execute, passing the fetched
 * resources, original components and landing id through unchanged.
 */
package com.obveren.content.repository

import com.obveren.content.db.entity.ComponentWithDetailsEntity
import com.obveren.model.Resource

internal suspend fun LandingRepository.fetchCiaWidgetComponentsTransaction(
    resources: List<Resource<ComponentWithDetailsEntity>>,
    ciaWidgetComponents: List<ComponentWithDetailsEntity>,
    landingId: String,
) {
    // Both DAO calls made by the update run within this single execute block.
    transactionExecutor.execute {
        fetchCiaWidgetComponentsUpdate(
            resources = resources,
            ciaWidgetComponents = ciaWidgetComponents,
            landingId = landingId,
        )
    }
}
