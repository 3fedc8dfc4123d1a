/*
 * Section page event built from the usual page-event inputs, with a title that is not passed in.
 */
package com.obveren.analytics.domain

class VodcastSectionPageEvent(
    override val userData: UserData?,
    override val analyticsToolsData: AnalyticsToolsData,
    override val previousPageName: String?,
    override val viewedPercentage: ViewedPercentage?
) : SectionPageEvent {
    /**
     * Every instance reports this same constant section title.
     */
    override val sectionTitle = "vodcasts"
}
