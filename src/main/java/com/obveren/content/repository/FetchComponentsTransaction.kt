/*
 * Runs fetchComponentsInsert inside transactionExecutor.execute, so the filtered insert and the
 * non-CIA detail update for one landing go through a single execute call.
 */
package com.obveren.content.repository

import com.obveren.content.db.entity.ComponentWithDetailsEntity

internal suspend fun LandingRepository.fetchComponentsTransaction(
    landingId: String,
    landingComponents: List<ComponentWithDetailsEntity>,
    nonCiaWidgetComponents: List<ComponentWithDetailsEntity>,
) {
    transactionExecutor.execute {
        fetchComponentsInsert(
            landingId = landingId,
            landingComponents = landingComponents,
            nonCiaWidgetComponents = nonCiaWidgetComponents,
        )
    }
}
