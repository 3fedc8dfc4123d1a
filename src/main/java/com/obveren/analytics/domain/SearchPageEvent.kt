/*
 * Search page event holding user, tools, previous page and viewed-percentage data; implements both
 * HomePageEvent and PageEvent.
 */
package com.obveren.analytics.domain

class SearchPageEvent(
    override val userData: UserData?,
    override val analyticsToolsData: AnalyticsToolsData,
    override val previousPageName: String?,
    override val viewedPercentage: ViewedPercentage?
) : HomePageEvent, PageEvent
