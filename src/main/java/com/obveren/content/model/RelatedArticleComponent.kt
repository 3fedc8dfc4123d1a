package com.obveren.content.model

import app.landing.item.HomeLabel as HomeLabelItem
import app.landing.item.LandingItem
import app.landing.item.ListenPopularPodcastsCarouselItem
import app.landing.item.LoadingItem
import app.landing.item.MoreButtonItem
import app.landing.item.RelatedArticleCarousel
import com.obveren.settings.model.TextSize

class RelatedArticleComponent(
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
        position: Int,
        originalComponentPosition: Int,
        landingType: LandingType,
        shouldSendImpressionOnly: Boolean,
    ): List<LandingItem> =
        if (articles.isEmpty()) {
            listOf(LoadingItem(position))
        } else {
            listOf(
                RelatedArticleCarousel(
                    label,
                    articles,
                    position,
                )
            )
        }

    override fun toListenItems(componentId: String, position: Int): List<LandingItem> {
        if (articles.isEmpty()) {
            return listOf(LoadingItem(position))
        }
        return buildList {
            add(
                ListenPopularPodcastsCarouselItem(
                    articles,
                    position,
                    false,
                )
            )
            // Only add label and more button if there is content
            if (isNotEmpty()) {
                if (labelDisplay) {
                    // Inserted at index 0 so the label sits above the carousel while the more
                    // button is appended below it.
                    add(0, HomeLabelItem(label, position))
                }
                // The more button appears only when a cta exists; its title falls back to the
                // label through viewMoreTitleFallback.
                ctaInfo.cta?.let {
                    add(
                        MoreButtonItem(
                            this@RelatedArticleComponent,
                            it,
                            viewMoreTitleFallback(ctaInfo.viewMoreTitle, label),
                            position
                        )
                    )
                }
            }
        }
    }

    /**
     * Unlike toLandingItems, this passes originalComponentPosition to the carousel.
     */
    override fun toWatchItems(
        componentId: String,
        position: Int,
        originalComponentPosition: Int,
        textSize: TextSize?,
        landingType: LandingType,
        shouldSendImpressionOnly: Boolean,
        shouldSendImpression: Boolean
    ): List<LandingItem> = if (articles.isEmpty()) {
        listOf(LoadingItem(position))
    } else {
        listOf(
            RelatedArticleCarousel(
                label,
                articles,
                position,
                originalComponentPosition
            )
        )
    }
}
