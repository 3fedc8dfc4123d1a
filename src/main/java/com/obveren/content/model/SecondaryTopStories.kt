/*
 * Defines a story list component whose landing output is always a single secondary-story item
 * built from all its stories. showCategory is passed into that item, while ctaInfo is only exposed
 * as a public property.
 */
package com.obveren.content.model

import app.landing.item.LandingItem
import app.landing.item.SecondaryNormalStory as SecondaryNormalStoryItem

/**
 * All constructor arguments except showCategory and ctaInfo are forwarded unchanged to
 * StoryListComponent's constructor.
 */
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
     * Always returns exactly one item holding every story, whatever the index, landingType or
     * showAll values.
     */
    override fun toLandingItems(
        componentId: String,
        color: Int,
        index: Int,
        landingType: LandingType,
        showAll: Boolean
    ): List<LandingItem> = listOf(
        SecondaryNormalStoryItem(stories, color, true, false, showCategory)
    )

}
