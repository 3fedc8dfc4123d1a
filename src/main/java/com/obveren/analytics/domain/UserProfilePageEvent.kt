/*
 * Profile page event with user, tools, previous page and viewed-percentage data; implements
 * HomePageEvent but not PageEvent.
 */
package com.obveren.analytics.domain

class UserProfilePageEvent(
    override val userData: UserData?,
    override val analyticsToolsData: AnalyticsToolsData,
    override val previousPageName: String?,
    override val viewedPercentage: ViewedPercentage?
) : HomePageEvent
