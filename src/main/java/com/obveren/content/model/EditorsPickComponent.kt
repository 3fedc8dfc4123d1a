package com.obveren.content.model

import app.landing.item.EditorsPickItem
import app.landing.item.LandingItem

class EditorsPickComponent(
    id: String,
    originalId: String,
    label: String?,
    labelDisplay: Boolean,
    stories: List<Story>,
    backgroundColor: Int
) : StoryListComponent(id, originalId, label, labelDisplay, stories, backgroundColor) {

    /**
     * Always returns exactly one item, even with no stories. No label or More button is added, and
     * showAll is ignored.
     */
    override fun toLandingItems(
        componentId: String,
        color: Int,
        scrollingPosition: Int,
        landingType: LandingType,
        showAll: Boolean
    ): MutableList<LandingItem> {
        return mutableListOf<LandingItem>().apply {
            add(
                EditorsPickItem(
                    componentId = id,
                    stories = stories,
                    scrollingPosition = scrollingPosition,
                    landingType = landingType,
                    backgroundColor = color
                )
            )
        }
    }
}
