/*
 * Section page event for programs, built from user, analytics tools, previous page and
 * viewed-percentage data.
 */
package com.obveren.analytics.domain

class ProgramSectionPageEvent(
    override val userData: UserData?,
    override val analyticsToolsData: AnalyticsToolsData,
    override val previousPageName: String?,
    override val viewedPercentage: ViewedPercentage?
) : SectionPageEvent {
    /**
     * Fixed value, so callers cannot set the section title.
     */
    override val sectionTitle: String = "programs"
}
