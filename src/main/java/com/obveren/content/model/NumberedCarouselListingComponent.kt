package com.obveren.content.model

import app.landing.item.HomeLabel as HomeLabelItem
import app.landing.item.LandingItem
import app.landing.item.MoreButtonItem
import app.landing.item.NumberedCarouselItem

/**
 * A numbered carousel of stories (program details type 65): the label, the carousel and, when the
 * component has a CTA, a more button. No stories gives no rows.
 */
class NumberedCarouselListingComponent(
    override val id: String,
    override val originalId: String,
    override val label: String?,
    override val labelDisplay: Boolean,
    override val backgroundColor: Int,
    val stories: List<Story>,
    val ctaInfo: CtaInfo
) : Component {
    override fun toLandingItems(
        componentId: String,
        color: Int,
        index: Int,
        landingType: LandingType,
        showAll: Boolean
    ): List<LandingItem> {
        if (stories.isEmpty()) return emptyList()
        val items = mutableListOf<LandingItem>()
        if (labelDisplay) items.add(HomeLabelItem(label, color))
        items.add(NumberedCarouselItem(stories, color))
        ctaInfo.cta?.let {
            items.add(MoreButtonItem(this, it, viewMoreTitleFallback(ctaInfo.viewMoreTitle, label), color))
        }
        return items
    }
}
