/*
 * Turns a non-empty story list into one featured-story landing item that leads with the first
 * story and carries the rest.
 */
package com.obveren.content.model

import app.landing.item.LandingItem
import app.landing.item.PrimaryFeaturedStory

class PrimaryTopStories(
    id: String,
    originalId: String,
    label: String?,
    labelDisplay: Boolean,
    stories: List<Story>,
    backgroundColor: Int,
    val ctaInfo: CtaInfo
) : StoryListComponent(
    id = id,
    originalId = originalId,
    label = label,
    labelDisplay = labelDisplay,
    stories = stories,
    backgroundColor = backgroundColor
) {

    override fun toLandingItems(
        componentId: String,
        color: Int,
        index: Int,
        landingType: LandingType,
        showAll: Boolean
    ): List<LandingItem> {
        // Guards stories.first(), which would throw on an empty list.
        if (stories.isEmpty()) {
            return emptyList()
        }
        // Stories A, B, C give lead A and range 1 until 3, that is B and C.
        return listOf(
            PrimaryFeaturedStory(
                componentId,
                stories.first(),
                stories.subListOrEmpty(1, stories.size),
                landingType,
                color,
                showDivider = true
            )
        )
    }

}
