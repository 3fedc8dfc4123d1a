/*
 * Section page event whose title is always "galleries", so callers pass only user data, tool data,
 * previous page and viewed percentage.
 */
package com.obveren.analytics.domain

class PhotoGalleriesSectionPageEvent(
    override val userData: UserData?,
    override val analyticsToolsData: AnalyticsToolsData,
    override val previousPageName: String?,
    override val viewedPercentage: ViewedPercentage?
) : SectionPageEvent {
    override val sectionTitle: String
        get() = "galleries"
}
