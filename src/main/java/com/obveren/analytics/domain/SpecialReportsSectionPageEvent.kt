/*
 * Section page event for special reports, built from user, tools, previous page and
 * viewed-percentage data.
 */
package com.obveren.analytics.domain

class SpecialReportsSectionPageEvent(
    override val userData: UserData?,
    override val analyticsToolsData: AnalyticsToolsData,
    override val previousPageName: String?,
    override val viewedPercentage: ViewedPercentage?
) : SectionPageEvent {
    /**
     * Fixed for every instance; not a constructor parameter.
     */
    override val sectionTitle: String = "specialreports"
}
