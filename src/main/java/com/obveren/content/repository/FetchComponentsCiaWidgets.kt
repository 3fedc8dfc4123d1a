/*
 * Entry point for CIA widget components: passes the landing id and list straight to
 * fetchCiaWidgetComponentsDetails, which fetches and stores their details.
 */
package com.obveren.content.repository

import com.obveren.content.db.entity.ComponentWithDetailsEntity

internal suspend fun LandingRepository.fetchComponentsCiaWidgets(
    landingId: String,
    ciaWidgetComponents: List<ComponentWithDetailsEntity>,
) {
    fetchCiaWidgetComponentsDetails(
        landingId = landingId,
        ciaWidgetComponents = ciaWidgetComponents,
    )
}
