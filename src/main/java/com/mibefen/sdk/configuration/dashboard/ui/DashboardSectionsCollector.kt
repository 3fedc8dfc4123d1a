/*
 * Feeds each emitted section list to the tab's adapter, turning null into an empty list. A missing
 * holder or adapter skips the update, and a newer emission cancels older handling.
 */
package com.mibefen.sdk.configuration.dashboard.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import p.haeg.adnetwork.DashboardSection
import p.haeg.adnetwork.SdkInfoSection

internal suspend fun collectSections(
    flow: Flow<List<DashboardSection>?>,
    tab: SdkInfoSection,
    activity: DashboardActivity
): Unit =
    flow.collectLatest { sections ->
        activity.sectionHolders[tab]?.adapter?.setSections(sections.orEmpty())
    }
