/*
 * Home page event for the bookmarks page; as a plain class it compares by identity.
 */
package com.obveren.analytics.domain

class BookmarksPageEvent(
    override val userData: UserData?,
    override val analyticsToolsData: AnalyticsToolsData,
    override val previousPageName: String?,
    override val viewedPercentage: ViewedPercentage?
) : HomePageEvent
