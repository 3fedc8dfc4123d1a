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
     * and landingType and isFullWidth are unused.
     */
    override fun toLandingItems(
        componentId: String,
        position: Int,
        scrollingPosition: Int,
        landingType: LandingType,
        isFullWidth: Boolean
    ): List<LandingItem> {
        return listOf(
            ExternalContentItem(
                componentId = id,
                stories = stories,
                scrollingPosition = scrollingPosition,
                backgroundColor = position
            )
        )
    }
}
