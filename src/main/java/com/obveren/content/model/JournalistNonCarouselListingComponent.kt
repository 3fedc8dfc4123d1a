/*
 * Builds landing-page rows for journalist stories that are not shown as a carousel: an optional
 * label followed by one non-carousel item holding every story. There is no empty check, so these
 * rows are built even when the list is empty. The listen and watch paths always return an empty
 * list.
 */
package com.obveren.content.model

import app.landing.item.HomeLabel as HomeLabelItem
import app.landing.item.JournalistNonCarousel as JournalistNonCarouselItem
import app.landing.item.LandingItem
import com.obveren.settings.model.TextSize

class JournalistNonCarouselListingComponent(
    override val id: String,
    override val originalId: String,
    override val label: String?,
    override val labelDisplay: Boolean,
    override val backgroundColor: Int,
    val authors: List<Story> = emptyList(),
    val ctaInfo: CtaInfo
) : Component {

    override fun toLandingItems(
        componentId: String,
        color: Int,
        index: Int,
        landingType: LandingType,
        showAll: Boolean
    ): List<LandingItem> {
        // For example, labelDisplay true with zero stories still gives two rows: the label and an
        // item holding no stories.
        return ArrayList<LandingItem>().apply {
            if (labelDisplay) {
                add(HomeLabelItem(label, color))
            }

            // journalistID is only printed to standard output; the item below is built with the
            // bare view-more id.
            var journalistID = "Journalist" + ctaInfo.viewMoreId;
            println(journalistID)
            add(
                JournalistNonCarouselItem(
                    id = "${ctaInfo.viewMoreId}",
                    stories = authors,
                    color
                )
            )
        }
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
