/*
 * Forwards analytics callbacks to the Chartbeat SDK's static Tracker, which is set up during
 * construction. An article event becomes a view of the article's URL path, plus its authors and
 * section. A short-form event is only logged. Page views and the interaction, typing and left-view
 * signals pass straight through.
 */
package com.obveren.analytics.impl

import android.content.Context

import com.obveren.analytics.AnalyticsManager
import com.obveren.analytics.domain.AnalyticsEvent
import com.obveren.analytics.domain.ArticleEvent
import com.obveren.analytics.domain.ShortFormEvent
import com.obveren.content.model.Article
import com.obveren.content.model.Profile
import com.obveren.content.model.analytics.PageAnalyticsResponse
import com.obveren.short_forms.models.ShortForm
import com.chartbeat.androidsdk.Tracker

import app.ui.AppUtils
import app.ui.getUrlPath

class ChartBeatTracker(private val context: Context) : AnalyticsManager() {
    companion object {
        const val CHART_BEAT_ID = "YOUR_CHARTBEAT_ACCOUNT_ID"
        const val CHART_BEAT_DOMAIN = "news.example"
    }

    /**
     * Runs on every construction, so creating several instances repeats the tracker setup.
     */
    init {
        Tracker.setupTracker(CHART_BEAT_ID, CHART_BEAT_DOMAIN, context)
    }

    override fun trackArticleEvent(
        response: PageAnalyticsResponse?,
        analyticsEvent: AnalyticsEvent,
        profile: Profile?,
        mutableMap: Map<String, Any>
    ) {
        // Events that are neither ArticleEvent nor ShortFormEvent are ignored.
        when (analyticsEvent) {
            is ArticleEvent -> trackArticle(analyticsEvent.article)
            is ShortFormEvent -> trackShortForm(analyticsEvent.shortForm)
        }
    }

    /**
     * Path and property go to the view call unchanged, whereas an article's URL is first reduced
     * to a path.
     */
    override fun trackPageEvent(path: String, property: String) {
        Tracker.trackView(context, path, property)
    }

    override fun trackUserInteraction() {
        super.trackUserInteraction()
        Tracker.userInteracted()
    }

    override fun trackUserTyped() {
        super.trackUserTyped()
        Tracker.userTyped()

    }

    override fun userLeftView() {
        super.userLeftView()
        Tracker.userLeftView("android_app_left_view")
    }

    private fun trackArticle(article: Article) {
        // An article with a null or empty URL produces no view and no author or section data.
        if (!article.url.isNullOrEmpty()) {
            Tracker.trackView(
                context,
                getUrlPath(article.url),
                article.title
            )

            if (article.authors.isNotEmpty()) {
                // Authors with a null name are dropped, and the list is only set when the article
                // has at least one author.
                Tracker.setAuthors(article.authors.mapNotNull { it.name })
            }

            if (!article.category.isNullOrEmpty()) {
                Tracker.setSections(article.category)
            }
        }
    }

    /**
     * Logs the URL under the FAST tag and sends nothing to Chartbeat.
     */
    private fun trackShortForm(shortForm: ShortForm) {
        AppUtils.logMessage("FAST", "track short form: ${shortForm.shortFormUrl}")
    }
}
