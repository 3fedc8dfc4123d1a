/*
 * Slices one flat article list at fixed positions into an ordered run of landing items: a
 * big-image grid, a carousel, the first spotlight and ad, a two-article full-width block, and then
 * a second grid, carousel, spotlight, ad and full-width block. The order of the add calls is the
 * on-screen order. An empty article list yields only the optional label and a loading item.
 * Articles are read by index up to 29, and later ones are never shown.
 */
package com.obveren.content.model

import app.landing.item.DiscoverLabel
import app.landing.item.LandingItem
import app.landing.item.LoadingItem
import app.landing.item.RecommendationBigPictureFullWidth
import app.landing.item.RecommendationCarouselList as RecommendationCarouselItem
import app.landing.item.RecommendationGridListWithBigImageLoadMoreItem
import app.res.ColorResources

/**
 * Only spotlightComponents at indexes 0 and 1 and the first adsComponent are ever read. Any
 * further entries are ignored.
 */
class RecommendForYouLoadMoreDiscoverComponent(
    override val id: String,
    override val originalId: String,
    override val label: String?,
    override val labelDisplay: Boolean,
    override val backgroundColor: Int,
    private val articles: List<RelatedArticle>,
    private val spotlightComponents: List<SpotlightComponent>,
    private val adsComponent: List<AdsComponent>,
) : Component {
    override fun toLandingItems(
        componentId: String,
        color: Int,
        index: Int,
        landingType: LandingType,
        showAll: Boolean,
    ): List<LandingItem> {
        val list = mutableListOf<LandingItem>()

        // Collects at most two articles, 13 and 14, for the first full-width block.
        val related = mutableListOf<RecommendedItemDiscover>()

        if (labelDisplay) {
            list.add(DiscoverLabel(label, color, null))
        }

        // When there are no articles yet, no spotlight or ad is added, only the loading
        // placeholder.
        if (articles.isEmpty()) {
            list.add(LoadingItem(color))
        } else {
            val mainItem = articles.getOrNull(0)
            // Article 0 is the big image and the end-exclusive range 1 to 5 asks for articles 1
            // through 4 for the grid beside it.
            list.add(RecommendationGridListWithBigImageLoadMoreItem(articles.subListOrEmpty(1, 5), mainItem, color))

            // The carousel asks for articles 5 through 12, since the end index 13 is exclusive.
            list.add(
                RecommendationCarouselItem(
                    articles.subListOrEmpty(5, 13), color
                )
            )

            // Only the first spotlight goes here. The second one comes after the second carousel,
            // and both are given index 0.
            spotlightComponents.firstOrNull()
                ?.toLandingItems(componentId, color, 0, landingType)
                ?.let { list.addAll(it) }

            adsComponent.firstOrNull()
                ?.toLandingItems(componentId, color, 0, landingType)
                ?.let { list.addAll(it) }

            // getOrNull gives null past the end, so with 14 articles only item13 exists and the
            // block below gets one entry.
            val item13 = articles.getOrNull(13)
            val item14 = articles.getOrNull(14)

            // The first slot always gets the green background and the second the dark slate blue
            // one. The same pairing is used for articles 28 and 29.
            item13?.let {
                related.add(RecommendedItemDiscover(it, ColorResources.berita_green))
            }
            item14?.let {
                related.add(RecommendedItemDiscover(it, ColorResources.dark_slate_blue))
            }
            // This is added even when related is empty, for example with fewer than 14 articles.
            list.add(RecommendationBigPictureFullWidth(related, color))

            // Falls back to the first article when there is no 16th one
            list.add(
                RecommendationGridListWithBigImageLoadMoreItem(articles.subListOrEmpty(16, 20), articles.getOrNull(15) ?: mainItem, color)
            )

            // The second carousel asks for articles 20 through 27.
            list.add(
                RecommendationCarouselItem(
                    articles.subListOrEmpty(20, 28), color
                )
            )

            // The second spotlight is skipped when fewer than two spotlight components exist.
            val component = spotlightComponents.getOrNull(1)
            component?.let {
                list.addAll(it.toLandingItems(componentId, color, 0, landingType))
            }

            adsComponent.firstOrNull()
                ?.toLandingItems(componentId, color, 0, landingType)
                ?.let { list.addAll(it) }

            val related2 = mutableListOf<RecommendedItemDiscover>()
            val item28 = articles.getOrNull(28)
            val item29 = articles.getOrNull(29)

            item28?.let {
                related2.add(RecommendedItemDiscover(it, ColorResources.berita_green))
            }
            item29?.let {
                related2.add(RecommendedItemDiscover(it, ColorResources.dark_slate_blue))
            }

            // Like the first block, this is added even when empty. Articles 28 and 29 are the last
            // indexes read.
            list.add(RecommendationBigPictureFullWidth(related2, color))
        }

        return list
    }
}
