/*
 * Fetches details for every CIA widget component concurrently, then writes the outcomes to the
 * database through a transaction call on the IO dispatcher.
 */
package com.obveren.content.repository

import com.obveren.content.db.entity.ComponentWithDetailsEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

internal suspend fun LandingRepository.fetchCiaWidgetComponentsDetails(
    landingId: String,
    ciaWidgetComponents: List<ComponentWithDetailsEntity>,
) = coroutineScope {
    // One async per entity; awaitAll keeps results in input order and rethrows if any fetch
    // throws, cancelling the rest.
    val resources =
        ciaWidgetComponents.map { entity ->
            async {
                fetchComponentDetailResource(entity)
            }
        }.awaitAll()
    withContext(Dispatchers.IO) {
        fetchCiaWidgetComponentsTransaction(
            resources = resources,
            ciaWidgetComponents = ciaWidgetComponents,
            landingId = landingId,
        )
    }
}
