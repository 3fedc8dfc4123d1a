/*
 * Builds the latest-news landing rows from the stories held by StoryListComponent. The output is a
 * featured-story row, then an optional more button, with an optional label placed first.
 */
package com.obveren.content.model

import app.landing.item.HomeLabel as HomeLabelItem
import app.landing.item.LandingItem
import app.landing.item.LatestNewsFeaturedStory
import app.landing.item.MoreButtonItem

class LatestNews(
    id: String,
    originalId: String,
    label: String?,
    labelDisplay: Boolean,
    stories: List<Story>,
    backgroundColor: Int,
    val ctaInfo: CtaInfo
) : StoryListComponent(id, originalId, label, labelDisplay, stories, backgroundColor) {

    override fun toLandingItems(
        componentId: String,
        color: Int,
        index: Int,
        landingType: LandingType,
        showAll: Boolean
    ): List<LandingItem> {
        // The featured row is created even when stories is empty, because this component has no
        // empty check.
        val items = mutableListOf<LandingItem>(LatestNewsFeaturedStory(stories, color))

        ctaInfo.cta?.let { cta ->
            val moreButton = MoreButtonItem(this, cta, viewMoreTitleFallback(ctaInfo.viewMoreTitle, label), color)
            items.add(moreButton)
        }

        if (labelDisplay) {
            // The label is added last but at index 0, so the final order is label, featured
            // stories, then the more button.
            items.add(0, HomeLabelItem(label, color))
        }

        return items
    }
}
