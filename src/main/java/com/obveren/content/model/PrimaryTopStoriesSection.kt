/*
 * Turns a non-empty story list into two landing items, a featured section then a thumbnail strip,
 * both built from the full list.
 */
package com.obveren.content.model

import app.landing.item.LandingItem
import app.landing.item.PrimaryFeaturedStorySection
import app.landing.item.PrimaryFeaturedStorySectionThumbnails

class PrimaryTopStoriesSection(
    id: String,
    originalId: String,
    label: String?,
    labelDisplay: Boolean,
    stories: List<Story>,
    backgroundColor: Int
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
        // Empty stories yield nothing, so first() below cannot throw.
        if (stories.isEmpty()) {
            return emptyList()
        }
        // This local list shadows the stories property, hence this.stories below.
        val stories = mutableListOf<LandingItem>()
        // Unlike PrimaryTopStories, the whole list, lead included, is passed alongside the first
        // story.
        stories.add(
            PrimaryFeaturedStorySection(
                componentId,
                this.stories.first(),
                this.stories,
                landingType,
                color
            )
        )

        stories.add(
            PrimaryFeaturedStorySectionThumbnails(
                this.stories,
                color
            )
        )


        return stories
    }
}
