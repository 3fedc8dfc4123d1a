/*
 * Gives an open Tracker in which every call does nothing: suspend calls return null or an empty
 * string, and the page properties read as empty strings. Subclasses override only what they need.
 * removeMediaAnalytics and the three page properties are not part of Tracker, so only code typed
 * as AnalyticsManager can reach them.
 */
package com.obveren.analytics

import app.ui.common.TitleProvider
import com.obveren.analytics.domain.AnalyticsEvent
import com.obveren.analytics.domain.VideoEvent
import com.obveren.content.model.Article
import com.obveren.content.model.Profile
import com.obveren.content.model.analytics.MediaEvent
import com.obveren.content.model.analytics.PageAnalyticsResponse

open class AnalyticsManager : Tracker {
    override fun trackScreen(screenName: String) {}

    override fun trackPage(
        path: String,
        property: String,
        extra: String?,
        inboxMessageCount: Int?,
        isLiveTvBanner: Boolean
    ) {}

    override suspend fun trackLiveLanding(
        mediaId: Long,
        path: String,
        articleId: Long?
    ): PageAnalyticsResponse? {
        // Returning null here means callers of trackLiveLanding must already handle a missing
        // PageAnalyticsResponse, which the interface declares nullable.
        return null
    }

    override fun trackAction(
        response: PageAnalyticsResponse?,
        profile: Profile?,
        mutableMap: Map<String, Any>
    ) {}

    /**
     * Overrides cannot restate default arguments, so a call through this class that omits
     * mutableMap still gets the interface default of a fresh empty mutable map.
     */
    override fun trackAction(
        actionName: String,
        mutableMap: Map<String, Any>
    ) {}

    override fun trackHoroscopeEvent(
        response: PageAnalyticsResponse?,
        profile: Profile?,
        mutableMap: Map<String, Any>
    ) {}

    override fun trackPageEvent(
        response: PageAnalyticsResponse?,
        profile: Profile?,
        mutableMap: Map<String, Any>,
        inboxMessageCount: Int?,
        isLiveTvBanner: Boolean
    ) {}

    override fun trackPageEvent(path: String, property: String) {}
    override fun trackInboxEvent(inboxEvent: TitleProvider) {}
    override fun trackInboxEvent(inboxEvent: TitleProvider, previousPageName: String, server: String?) {}
    override fun trackHoroscopePage(id: Int, path: String) {}

    override suspend fun collectCMSKeyWord(article: Article, topDomain: Boolean): String {
        // An empty keyword string comes back whatever the article or topDomain flag.
        return ""
    }

    override suspend fun trackArticleScreen(event: AnalyticsEvent): String {
        return ""
    }

    override fun trackMediaEvent(
        mediaEvent: MediaEvent,
        response: PageAnalyticsResponse?,
        secondResponse: PageAnalyticsResponse?,
        profile: Profile?,
        dataMap: Map<String, Any>,
        previousPageName: String
    ) {}

    /**
     * Tracker already gives this overload an empty default body, and overriding it here keeps it
     * open for subclasses to replace.
     */
    override fun trackMediaEvent(mediaEvent: MediaEvent) {}

    override fun trackArticleEvent(
        response: PageAnalyticsResponse?,
        analyticsEvent: AnalyticsEvent,
        profile: Profile?,
        mutableMap: Map<String, Any>
    ) {}

    override fun trackVideoEvent(videoEvent: VideoEvent) {}

    open fun removeMediaAnalytics(videoId: Long, path: String) {}

    override fun addTracker(tracker: Tracker) {}
    override fun deleteTracker(tracker: Tracker) {}
    override fun trackUserInteraction() {}
    override fun trackActivityWentToForeground() {}
    override fun trackActivityWentToBackground() {}
    override fun trackUserTyped() {}

    override fun userLeftView() {}

    /**
     * Each getter is computed on every read, so a subclass can override any of them with its own
     * value.
     */
    open val previousPath: String
        get() = ""

    open val previousPageName: String
        get() = ""

    open val currentPageUrl: String
        get() = ""
}
