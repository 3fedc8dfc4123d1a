/*
 * Turns a list of authors into landing-page rows: an optional label, one journalist carousel and
 * an optional more button, in that order. An empty author list produces no rows at all. The listen
 * and watch paths always return an empty list.
 */
package com.obveren.content.model

import app.landing.item.HomeLabel as HomeLabelItem
import app.landing.item.JournalistCarousel as JournalistCarouselItem
import app.landing.item.LandingItem
import app.landing.item.MoreButtonItem
import com.obveren.settings.model.TextSize

class JournalistCarouselListingComponent(
    override val id: String,
    override val originalId: String,
    override val label: String?,
    override val labelDisplay: Boolean,
    override val backgroundColor: Int,
    val authors: List<Author> = emptyList(),
    val ctaInfo: CtaInfo
) : Component {

    override fun toLandingItems(
        componentId: String,
        color: Int,
        index: Int,
        landingType: LandingType,
        showAll: Boolean
    ): List<LandingItem> {
        // The empty check guards the whole block, so with no authors the label and more button are
        // also left out.
        return authors.takeIf { it.isNotEmpty() }?.let { authorList ->
            mutableListOf<LandingItem>().apply {
                if (labelDisplay) {
                    add(HomeLabelItem(label, color))
                }

                // The carousel takes its id from the view-more id of ctaInfo, not from componentId
                // or the component's own id.
                add(
                    JournalistCarouselItem(
                        ctaInfo,
                        id = "${ctaInfo.viewMoreId}",
                        authors = authorList,
                        color
                    )
                )

                // The more button appears only when a cta is present; its title comes from
                // viewMoreTitleFallback, given the view-more title and the label.
                ctaInfo.cta?.let { cta ->
                    add(MoreButtonItem(this@JournalistCarouselListingComponent, cta, viewMoreTitleFallback(ctaInfo.viewMoreTitle, label), color))
                }

            }
        } ?: emptyList()
    }

    override fun toListenItems(componentId: String, color: Int): List<LandingItem> {
        return emptyList()
    }

    override fun toWatchItems(
        componentId: String,
        color: Int,
        textColor: Int,
        size: TextSize?,
        landingType: LandingType,
        showAll: Boolean,
        autoPlay: Boolean
    ): List<LandingItem> {
        return emptyList()
    }
}
