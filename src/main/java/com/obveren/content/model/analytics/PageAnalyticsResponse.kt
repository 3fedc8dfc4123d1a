/*
 * Holds a page's nullable analytics sections and an adSafetyContext string, all mutable.
 */
package com.obveren.content.model.analytics

data class PageAnalyticsResponse(
    var adobe: Adobe?,
    var comscore: Comscore?,
    var galritra: Galritra?,
    var gfk: GFK?,
    var adSafetyContext: String?,
)
