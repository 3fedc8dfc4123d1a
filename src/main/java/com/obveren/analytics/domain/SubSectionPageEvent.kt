/*
 * Page event for a subsection, naming both its parent section and its own section.
 */
package com.obveren.analytics.domain

class SubSectionPageEvent(
    override val userData: UserData?,
    override val analyticsToolsData: AnalyticsToolsData,
    override val previousPageName: String?,
    override val viewedPercentage: ViewedPercentage?,
    val parentSectionTitle: String,
    val sectionTitle: String
) : PageEvent
