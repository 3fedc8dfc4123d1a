/*
 * Top latest news page event with user, tools, previous page and viewed-percentage data;
 * implements HomePageEvent and PageEvent.
 */
package com.obveren.analytics.domain

class TopLatestNewsPageEvent(
    override val userData: UserData?,
    override val analyticsToolsData: AnalyticsToolsData,
    override val previousPageName: String?,
    override val viewedPercentage: ViewedPercentage?
) : HomePageEvent, PageEvent
