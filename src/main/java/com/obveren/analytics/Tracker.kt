/*
 * Declares the analytics contract: screen and page views, user actions, inbox, horoscope, article,
 * media and video events, foreground and background changes, and the adding and removing of other
 * Tracker instances. Two calls are suspend functions returning a page analytics response or a
 * string, so they must run from a coroutine. Only the short trackMediaEvent overload has a body,
 * and several parameters carry defaults that implementations inherit.
 */
package com.obveren.analytics

import app.ui.common.TitleProvider
import com.obveren.analytics.domain.AnalyticsEvent
import com.obveren.analytics.domain.VideoEvent
import com.obveren.content.model.Article
import com.obveren.content.model.Profile
import com.obveren.content.model.analytics.MediaEvent
import com.obveren.content.model.analytics.PageAnalyticsResponse

interface Tracker {
    fun trackScreen(screenName: String)
    /**
     * Only path and property are required; extra and inboxMessageCount default to null and
     * isLiveTvBanner to false.
     */
    fun trackPage(path: String, property: String, extra: String? = null, inboxMessageCount : Int? = null, isLiveTvBanner: Boolean = false)
    suspend fun trackLiveLanding(
        mediaId: Long,
        path: String,
        articleId: Long?
    ) : PageAnalyticsResponse?
    fun trackAction(response: PageAnalyticsResponse?, profile: Profile?, mutableMap : Map<String,Any>)
    /**
     * The default builds a new empty mutable map on every call, so separate calls never share one
     * map.
     */
    fun trackAction(actionName: String, mutableMap: Map<String, Any> = emptyMap<String, Any>().toMutableMap())
    fun trackHoroscopeEvent(response: PageAnalyticsResponse?, profile: Profile?, mutableMap : Map<String,Any>)
    /**
     * inboxMessageCount has no default and must be passed, even as null; only isLiveTvBanner falls
     * back to false.
     */
    fun trackPageEvent(response: PageAnalyticsResponse?, profile: Profile?, mutableMap : Map<String,Any>, inboxMessageCount : Int?, isLiveTvBanner: Boolean = false)
    fun trackPageEvent(path: String, property: String)
    fun trackInboxEvent(inboxEvent: TitleProvider)
    fun trackInboxEvent(inboxEvent: TitleProvider, previousPageName: String, server: String?)
    fun trackHoroscopePage(id: Int, path: String)

    suspend fun collectCMSKeyWord(
        article: Article,
        topDomain: Boolean,
    ) : String
    suspend fun trackArticleScreen(event: AnalyticsEvent): String
    fun trackMediaEvent(mediaEvent: MediaEvent, response: PageAnalyticsResponse?, secondResponse: PageAnalyticsResponse?, profile: Profile?, dataMap : Map<String, Any>, previousPageName : String)
    /**
     * The empty body lets implementations skip this single-argument overload.
     */
    fun trackMediaEvent(mediaEvent: MediaEvent) {}
    fun trackArticleEvent(
        response: PageAnalyticsResponse?,
        analyticsEvent: AnalyticsEvent,
        profile: Profile?,
        mutableMap : Map<String, Any>,
    )
    fun trackVideoEvent(videoEvent: VideoEvent)
    fun addTracker(tracker: Tracker)
    fun deleteTracker(tracker: Tracker)
    fun trackUserInteraction()
    fun trackActivityWentToForeground()
    fun trackActivityWentToBackground()
    fun trackUserTyped()
    fun userLeftView()
}
