package com.obveren.content.model

import app.landing.item.DiscoverNumberedCarouselItem
import app.landing.item.HomeLabel as HomeLabelItem
import app.landing.item.LandingItem
import app.landing.item.MoreButtonItem

/**
 * A numbered carousel of related articles (component types 22 and 71): the label, the carousel
 * and, when the component has a CTA, a more button. No articles gives no rows.
 */
class NumberedCarouselComponent(
    override val id: String,
    override val originalId: String,
    override val label: String?,
    override val labelDisplay: Boolean,
    override val backgroundColor: Int,
    val articles: List<RelatedArticle>,
    val ctaInfo: CtaInfo
) : Component {
    override fun toLandingItems(
        componentId: String,
        color: Int,
        scrollingPosition: Int,
        landingType: LandingType,
        showAll: Boolean
    ): List<LandingItem> {
        if (articles.isEmpty()) return emptyList()
        val items = mutableListOf<LandingItem>()
        if (labelDisplay) items.add(HomeLabelItem(label, color))
        items.add(DiscoverNumberedCarouselItem(componentId, articles, scrollingPosition, color))
        ctaInfo.cta?.let {
            items.add(MoreButtonItem(this, it, viewMoreTitleFallback(ctaInfo.viewMoreTitle, label), color))
        }
        return items
    }
}
