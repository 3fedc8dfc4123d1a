/*
 * Page event carrying user, tool, previous-page and viewed-percentage data, typed as both
 * HomePageEvent and PageEvent.
 */
package com.obveren.analytics.domain

class VodcastCAPageEvent(
    override val userData: UserData?,
    override val analyticsToolsData: AnalyticsToolsData,
    override val previousPageName: String?,
    override val viewedPercentage: ViewedPercentage?
) : HomePageEvent,
    PageEvent
