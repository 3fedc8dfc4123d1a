/*
 * Shows a set of stories as one double-featured landing row, with an optional label above it and
 * an optional more button below it. An empty story list yields no rows.
 */
package com.obveren.content.model

import app.landing.item.DoubleFeaturedStory as DoubleFeaturedStoryItem
import app.landing.item.HomeLabel as HomeLabelItem
import app.landing.item.LandingItem
import app.landing.item.MoreButtonItem

data class LargeTilesTwoStoriesTwoPicsComponent(
    override val id: String,
    override val originalId: String,
    override val label: String?,
    override val labelDisplay: Boolean,
    override val backgroundColor: Int,
    val stories: List<Story>,
    private val ctaInfo: CtaInfo
) : Component {

    override fun toLandingItems(
        componentId: String,
        color: Int,
        index: Int,
        landingType: LandingType,
        showAll: Boolean
    ): List<LandingItem> {
        return stories.takeIf { it.isNotEmpty() }?.let { stories ->
            mutableListOf<LandingItem>().apply {
                // labelDisplay is also handed to the featured item, alongside the separate label
                // row added below.
                val handler = DoubleFeaturedStoryItem(stories, backgroundColor = color, labelDisplay = labelDisplay)
                add(handler)

                // This check on the row list always passes, because the featured item was just
                // added, so the label and button depend only on their own flags.
                takeIf { it.isNotEmpty() }?.let {
                    if (labelDisplay) {
                        // The label is added after the featured item but inserted at index 0, so
                        // it ends up on top.
                        add(0, HomeLabelItem(label, color))
                    }
                    ctaInfo.cta?.let { cta ->
                        add(MoreButtonItem(this@LargeTilesTwoStoriesTwoPicsComponent, cta, viewMoreTitleFallback(ctaInfo.viewMoreTitle, label), color))
                    }
                }
            }
        } ?: emptyList()
    }
}
