/*
 * Section page event whose section title comes from the caller, unlike the fixed-title section
 * events.
 */
package com.obveren.analytics.domain

class DynamicSectionPageEvent(

    override val sectionTitle: String,
    override val userData: UserData?,
    override val analyticsToolsData: AnalyticsToolsData,
    override val previousPageName: String?,
    override val viewedPercentage: ViewedPercentage?
) : SectionPageEvent
