/*
 * Shows a list of related articles as a single carousel for the landing, listen and watch screens.
 * Each path returns one loading item while articles is empty. The listen path also inserts an
 * optional label before the carousel and, when a cta exists, adds a more button after it.
 */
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
    /**
     * Here the label goes to the carousel itself, whatever labelDisplay is set to. index and
     * showAll do not change the result.
     */
    override fun toLandingItems(
        componentId: String,
        color: Int,
        index: Int,
        landingType: LandingType,
        showAll: Boolean,
    ): List<LandingItem> =
        if (articles.isEmpty()) {
            listOf(LoadingItem(color))
        } else {
            listOf(
                RelatedArticleCarousel(
                    label,
                    articles,
                    color,
                )
            )
        }

    override fun toListenItems(componentId: String, color: Int): List<LandingItem> {
        if (articles.isEmpty()) {
            return listOf(LoadingItem(color))
        }
        // The carousel is added first, so the list already holds one item when the label and
        // button logic runs.
        return buildList {
            add(
                ListenPopularPodcastsCarouselItem(
                    articles,
                    color,
                    false,
                )
            )
            // Only add label and more button if there is content
            if (isNotEmpty()) {
                if (labelDisplay) {
                    // Inserting at position 0 puts the label before the carousel, giving the order
                    // label, carousel, more button.
                    add(0, HomeLabelItem(label, color))
                }
                // The more button appears only when cta is non-null. Its title comes from
                // viewMoreTitleFallback given viewMoreTitle and label.
                ctaInfo.cta?.let {
                    add(
                        MoreButtonItem(
                            this@RelatedArticleComponent,
                            it,
                            viewMoreTitleFallback(ctaInfo.viewMoreTitle, label),
                            color
                        )
                    )
                }
            }
        }
    }

    /**
     * Unlike toLandingItems, this passes textColor to the carousel.
     */
    override fun toWatchItems(
        componentId: String,
        color: Int,
        textColor: Int,
        textSize: TextSize?,
        landingType: LandingType,
        showAll: Boolean,
        autoPlay: Boolean
    ): List<LandingItem> = if (articles.isEmpty()) {
        // An empty list gets the same loading placeholder as the other two paths.
        listOf(LoadingItem(color))
    } else {
        listOf(
            RelatedArticleCarousel(
                label,
                articles,
                color,
                textColor
            )
        )
    }
}
