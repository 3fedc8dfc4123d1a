/*
 * Turns a featured listing widget into landing items: nothing when there are no articles,
 * otherwise one widget item holding every article, then a more button when the CTA has a target.
 * The label item goes on top when label display is on. The componentId, index, landingType and
 * showAll arguments are not read.
 */
package com.obveren.content.model

import app.landing.item.FeatureListingCiaWidgetItem
import app.landing.item.HomeLabel as HomeLabelItem
import app.landing.item.LandingItem
import app.landing.item.MoreButtonItem

data class FeatureListingCiaWidgetComponent(
    override val id: String,
    override val originalId: String,
    override val label: String?,
    override val labelDisplay: Boolean,
    override val backgroundColor: Int,
    val ctaInfo: CtaInfo,
    val articles: List<RelatedArticle>
) : Component {

    override fun toLandingItems(
        componentId: String,
        color: Int,
        index: Int,
        landingType: LandingType,
        showAll: Boolean
    ): List<LandingItem> {
        if(articles.isEmpty()) return emptyList()
        return mutableListOf<LandingItem>().apply {
            add(
                FeatureListingCiaWidgetItem(
                    articles = articles,
                    backgroundColor = color
                )
            )

            ctaInfo.cta?.let {
                add(MoreButtonItem(this@FeatureListingCiaWidgetComponent, it, viewMoreTitleFallback(ctaInfo.viewMoreTitle, label), color))
            }

            if (labelDisplay) {
                // The label is inserted at index 0 after the other items are built, so it sits
                // above the widget whether or not a more button was appended.
                add(0, HomeLabelItem(label, backgroundColor = color))
            }
        }
    }

}
