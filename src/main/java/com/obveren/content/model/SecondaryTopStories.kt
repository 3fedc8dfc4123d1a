package com.obveren.content.model

import app.landing.item.LandingItem
import app.landing.item.SecondaryNormalStory as SecondaryNormalStoryItem

class SecondaryTopStories(
    id: String,
    originalId: String,
    name: String?,
    isEnabled: Boolean,
    stories: List<Story>,
    position: Int,
    private val showCategory: Boolean,
    val ctaInfo: CtaInfo
) : StoryListComponent(
    id,
    originalId,
    name,
    isEnabled,
    stories,
    position
) {


    /**
     * Always returns exactly one item holding every story, whatever the span, landingType or
     * withAd values.
     */
    override fun toLandingItems(
        componentId: String,
        position: Int,
        span: Int,
        landingType: LandingType,
        withAd: Boolean
    ): List<LandingItem> = listOf(
        SecondaryNormalStoryItem(stories, position, true, false, showCategory)
    )

}
