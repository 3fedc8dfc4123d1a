/*
 * Narrows the story list component so that its stories render as one taxonomy item in both the
 * landing and watch layouts, with an optional discover label before it. Constructor values pass
 * straight to the parent, which also supplies equality and hashing.
 */
package com.obveren.content.model

import app.landing.item.DiscoverLabel
import app.landing.item.LandingItem
import app.landing.item.TaxonomyItem
import com.obveren.settings.model.TextSize

class TaxonomyComponent(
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
        val list = mutableListOf<LandingItem>()
        if (labelDisplay) {
            // The third argument is null in the landing layout. The watch layout passes textColor
            // in that position.
            val label = DiscoverLabel(label, color, null)
            list.add(label)
        }
        // The taxonomy item is always added, even when stories is empty, so the result holds one
        // item, or two when the label shows.
        list.add(TaxonomyItem(stories, color))
        return list
    }

    override fun toWatchItems(
        componentId: String,
        color: Int,
        textColor: Int,
        textSize: TextSize?,
        landingType: LandingType,
        showAll: Boolean,
        autoPlay: Boolean
    ): List<LandingItem> {
        val list = mutableListOf<LandingItem>()
        if (labelDisplay) {
            // Same as the landing layout, except the label also receives textColor.
            val label = DiscoverLabel(label, color, textColor)
            list.add(label)
        }
        // The order matches the landing path: any label first, then the taxonomy item with all
        // stories.
        list.add(TaxonomyItem(stories, color))
        return list
    }
}
