/*
 * Expands a recommendation component into an ordered list of landing items by slicing one article
 * list at fixed indexes. With articles, it adds a grid and a carousel from the first thirteen
 * articles, then the first spotlight and ad expanded in place, then a two-article full-width
 * block. It then repeats this pattern from article 15 on, wrapping the second spotlight and ad.
 * With no articles, it adds only a loading item after the optional label.
 */
package com.obveren.content.model

import app.landing.item.AdItem
import app.landing.item.DiscoverLabel
import app.landing.item.LandingItem
import app.landing.item.LoadingItem
import app.landing.item.RecommendForYouSpotlightItem
import app.landing.item.RecommendationBigPictureFullWidth
import app.landing.item.RecommendationCarouselList as RecommendationCarouselItem
import app.landing.item.RecommendationGridListWithBigImageItem
import app.res.ColorResources

class RecommendForYouDiscoverComponent(
    override val id: String,
    override val originalId: String,
    override val label: String?,
    override val labelDisplay: Boolean,
    override val backgroundColor: Int,
    val articles: List<RelatedArticle>,
    private val spotlightComponents: List<SpotlightComponent>,
    private val adsComponent: List<AdsComponent>,
) : Component {
    override fun toLandingItems(
        componentId: String,
        color: Int,
        index: Int,
        landingType: LandingType,
        showAll: Boolean
    ): List<LandingItem> {
        val landingItems = mutableListOf<LandingItem>()
        val layout1Items = mutableListOf<RecommendedItemDiscover>()
        if (labelDisplay) {
            landingItems.add(
                DiscoverLabel(
                    title = label,
                    backgroundColor = color
                )
            )
        }
        // With no articles, the spotlight and ad components are skipped as well.
        if (articles.isEmpty()) {
            landingItems.add(LoadingItem(color))
        } else {
            // Article 0 is the big image next to the grid slice that starts at article 1.
            landingItems.add(RecommendationGridListWithBigImageItem(
                articles.subListOrEmpty(1, 5),
                articles.getOrNull(0),
                color
            ))

            landingItems.add(RecommendationCarouselItem(
                articles.subListOrEmpty(5, 13),
                color
            ))
            spotlightComponents.firstOrNull()?.let {
                // The first spotlight expands through its own toLandingItems, with index 0.
                landingItems.addAll(it.toLandingItems(
                    componentId,
                    color,
                    0,
                    landingType
                ))
            }

            // Like the first spotlight, the first ad component expands itself at index 0, and the
            // second is wrapped in an AdItem instead.
            adsComponent.firstOrNull()?.let {
                landingItems.addAll(it.toLandingItems(
                    componentId,
                    color,
                    0,
                    landingType))
            }

            layout1Items.clear()
            // Indexes 13 and 14 fill the full-width block, each with a fixed colour. Missing
            // articles leave one or none, but the block is still added.
            articles.getOrNull(13)?.let {
                layout1Items.add(RecommendedItemDiscover(it, ColorResources.berita_green))
            }
            articles.getOrNull(14)?.let {
                layout1Items.add(RecommendedItemDiscover(it, ColorResources.dark_slate_blue))
            }
            landingItems.add(RecommendationBigPictureFullWidth(
                layout1Items, color))

            val layout2Items = mutableListOf<RecommendedItemDiscover>()
            // If article 15 is missing, article 0 is reused as the big image, so the second grid
            // still has one.
            landingItems.add(RecommendationGridListWithBigImageItem(
                articles.subListOrEmpty(16, 20),
                articles.getOrNull(15) ?: articles.getOrNull(0),
                color
            ))

            landingItems.add(RecommendationCarouselItem(
                articles.subListOrEmpty(20, 28),
                color
            ))
            // Unlike the first spotlight, the second is wrapped whole rather than expanded.
            spotlightComponents.getOrNull(1)?.let {
                landingItems.add(RecommendForYouSpotlightItem(
                    it, color
                ))
            }

            // This item uses this component's label and labelDisplay with the second ad
            // component's ads.
            adsComponent.getOrNull(1)?.let {
                landingItems.add(
                    AdItem(
                        backgroundColor = color,
                        label = label,
                        labelDisplay = labelDisplay,
                        ads = it.ads
                    )
                )
            }
            // Articles 28 and 29 use the same colour pair as 13 and 14.
            articles.getOrNull(28)?.let {
                layout2Items.add(RecommendedItemDiscover(it, ColorResources.berita_green))
            }
            articles.getOrNull(29)?.let {
                layout2Items.add(RecommendedItemDiscover(it, ColorResources.dark_slate_blue))
            }


            landingItems.add(RecommendationBigPictureFullWidth(
                layout2Items, color))
        }
        return landingItems
    }
}
