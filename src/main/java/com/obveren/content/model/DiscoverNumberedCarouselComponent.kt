/*
 * Builds the landing rows for a numbered article carousel, with an optional label first. When
 * there are no articles it shows a loading item in place of the carousel, so the list is never
 * empty.
 */
package com.obveren.content.model

import app.landing.item.LoadingItem
import app.landing.item.DiscoverNumberedCarouselItem
import app.landing.item.DiscoverLabel
import app.landing.item.LandingItem

class DiscoverNumberedCarouselComponent(
    override val id: String,
    override val originalId: String,
    override val label: String?,
    override val labelDisplay: Boolean,
    override val backgroundColor: Int,
    val articles: List<RelatedArticle>
) : Component {

    override fun toLandingItems(
        componentId: String,
        color: Int,
        scrollingPosition: Int,
        landingType: LandingType,
        showAll: Boolean
    ): MutableList<LandingItem> {
        return mutableListOf<LandingItem>().apply {
            if (labelDisplay) {
                add(DiscoverLabel(label, color, null))
            }

            if(articles.isEmpty()) {
                add(LoadingItem(color))
            } else {
                // Uses the component's own id rather than the componentId argument; landingType
                // and showAll are not read.
                add(
                    DiscoverNumberedCarouselItem(
                        componentId = id,
                        articles = articles,
                        scrollingPosition = scrollingPosition,
                        backgroundColor = color
                    )
                )
            }
        }
    }
}
