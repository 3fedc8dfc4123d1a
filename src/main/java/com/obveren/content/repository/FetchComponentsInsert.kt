/*
 * Stores a landing's components, keeping only those whose type's SDK is enabled in shared
 * preferences, then writes details for the non-CIA widget components after the mapper limits their
 * infinity stories.
 */
package com.obveren.content.repository

import com.obveren.content.db.entity.ComponentWithDetailsEntity
import com.obveren.util.isSdkEnabledInPrefs

internal suspend fun LandingRepository.fetchComponentsInsert(
    landingId: String,
    landingComponents: List<ComponentWithDetailsEntity>,
    nonCiaWidgetComponents: List<ComponentWithDetailsEntity>,
) {
    // Components without an SDK config for their type are always kept
    val activeComponents =
        landingComponents.filter { item ->
            componentTypeConfig[item.componentEntity.type]
                ?.let { type ->
                    sharedPreferences
                        .isSdkEnabledInPrefs(
                            type,
                            gson,
                        )
                } ?: true
        }
    componentDao.insert(
        landingId,
        activeComponents,
    )
    // CIA widget components are not updated here; their details are written through the
    // fetchComponentsCiaWidgets path.
    componentDao.updateComponentDetails(
        landingId,
        componentMapper.limitInfinityComponentStories(nonCiaWidgetComponents),
    )
}
