/*
 * Home page event for general election news; equality is by identity, not by field values.
 */
package com.obveren.analytics.domain

class GeneralElectionNewsPageEvent(
    override val userData: UserData?,
    override val analyticsToolsData: AnalyticsToolsData,
    override val previousPageName: String?,
    override val viewedPercentage: ViewedPercentage?
) : HomePageEvent
