/*
 * Builds the video details rows for a story listing, with a layout that depends on whether the
 * device is a tablet. Both layouts use an ad tracking URL built from the first story. Both put an
 * optional uppercased title first and an optional featured More item last.
 */
package com.obveren.content.model

import android.content.Context

import app.content.TitleItem
import app.content.VideoDetailItem
import app.content.FeaturedItem
import app.content.VideoDetailsItem
import app.content.FeaturedStory as FeaturedStoryItem
import app.content.VideoDetailsCarouselListingItem

import app.ui.AppUtils
import app.ui.buildStoryAdUrl

import java.util.Locale

class DefaultVideoListingComponent(
    override val id: String,
    val label: String?,
    val labelDisplay: Boolean,
    val stories: List<Story>,
    val ctaInfo: CtaInfo,
) : VideoComponent {
    /**
     * An empty story list gives no items.
     */
    override fun toVideoDetailsItems(backgroundColor: Int, context: Context): List<VideoDetailsItem> {
        if (stories.isEmpty()) return emptyList()
        // Built only after the empty check, since first() throws on an empty list.
        val trackingUrl = context.buildStoryAdUrl(stories.first())
        return if (AppUtils.isTablet(context)) {
            mutableListOf<VideoDetailsItem>().apply {
                add(VideoDetailItem(stories, backgroundColor, false, trackingUrl))

                if (isNotEmpty()) {
                    if (labelDisplay) {
                        // Uppercasing uses the device's default locale, so the title text can
                        // differ between locales.
                        add(0, TitleItem(label?.uppercase(Locale.getDefault()), backgroundColor, null))
                    }
                    ctaInfo.cta?.let {
                        add(FeaturedItem(this@DefaultVideoListingComponent, it, viewMoreTitleFallback(ctaInfo.viewMoreTitle, label), backgroundColor))
                    }
                }
            }
        } else {
            mutableListOf<VideoDetailsItem>().apply {
                // On phones the first story is featured alone and the carousel gets the rest; with
                // one story, for example, the carousel receives an empty list.
                add(FeaturedStoryItem(stories.first(), trackingUrl, backgroundColor))
                add(VideoDetailsCarouselListingItem(stories = stories.drop(1), backgroundColor = backgroundColor))

                if (isNotEmpty()) {
                    if (labelDisplay) {
                        add(0, TitleItem(label?.uppercase(Locale.getDefault()), backgroundColor, null))
                    }
                    ctaInfo.cta?.let {
                        add(FeaturedItem(this@DefaultVideoListingComponent, it, viewMoreTitleFallback(ctaInfo.viewMoreTitle, label), backgroundColor))
                    }
                }
            }
        }

    }
}
