package com.obveren.content.model

import app.landing.item.ExternalContentItem
import app.landing.item.LandingItem

class ExternalContentComponent(
    id: String,
    originalId: String,
    label: String?,
    labelDisplay: Boolean,
    stories: List<Story>,
    backgroundColor: Int
) : StoryListComponent(id, originalId, label, labelDisplay, stories, backgroundColor) {
    /**
     * Always one item, even when stories is empty. No label item is added despite labelDisplay,
     * and landingType and showAll are unused.
     */
    override fun toLandingItems(
        componentId: String,
        color: Int,
        scrollingPosition: Int,
        landingType: LandingType,
        showAll: Boolean
    ): List<LandingItem> {
        return listOf(
            ExternalContentItem(
                componentId = id,
                stories = stories,
                scrollingPosition = scrollingPosition,
                backgroundColor = color
            )
        )
    }
}
