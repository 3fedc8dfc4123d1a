/*
 * A page view's analytics data: user, previous page name, tools data and viewed percentage.
 */
package com.obveren.analytics.domain

interface PageEvent {
    val userData: UserData?
    val previousPageName: String?
    val analyticsToolsData: AnalyticsToolsData
    val viewedPercentage: ViewedPercentage?
}
