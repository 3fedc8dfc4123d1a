/*
 * Turns a carousel of stories into the landing items for the default, listen and watch screens.
 * The default screen is built by DefaultStoryListingComponent.toDefaultLandingItems. The listen
 * and watch lists are built here. Each puts a carousel item in the middle, an optional label at
 * index 0 and an optional more button at the end. The watch list alone becomes empty when there
 * are no stories.
 */
package com.obveren.content.model

import app.landing.item.DirectionCarouselItem
import app.landing.item.HomeLabel as HomeLabelItem
import app.landing.item.LandingItem
import app.landing.item.ListenCarouselListingItem
import app.landing.item.MoreButtonItem
import com.obveren.settings.model.TextSize

/**
 * The stories default to an empty list. ctaInfo is private and only used to build the more button.
 */
class CarouselListingComponent(
    override val id: String,
    override val originalId: String,
    override val label: String?,
    override val labelDisplay: Boolean,
    override val backgroundColor: Int,
    val stories: List<Story> = emptyList(),
    private val ctaInfo: CtaInfo
) : Component {
    /**
     * The colour passed in is used rather than the backgroundColor field. componentId, index and
     * showAll are not passed on.
     */
    override fun toLandingItems(
        componentId: String,
        color: Int,
        index: Int,
        landingType: LandingType,
        showAll: Boolean
    ): List<LandingItem> {
        return DefaultStoryListingComponent.toDefaultLandingItems(
            component = this,
            label = label,
            labelDisplay = labelDisplay,
            stories = stories,
            ctaInfo = ctaInfo,
            backgroundColor = color,
            landingType = landingType
        )
    }

    /**
     * The carousel item is added even when stories is empty, so this list is never empty. With
     * labelDisplay true and a non-null cta, the result is [label, carousel, more button].
     */
    override fun toListenItems(componentId: String, color: Int): List<LandingItem> {
        val items = mutableListOf<LandingItem>(
            ListenCarouselListingItem(
                label = label,
                stories = stories,
                backgroundColor = color,
                isPopularSeries = true
            )
        )

        if (labelDisplay) {
            items.add(0, HomeLabelItem(label, color))
        }

        // A null cta adds no more button. The button's label comes from viewMoreTitleFallback
        // applied to the component label.
        ctaInfo.cta?.let {
            items.add(
                MoreButtonItem(
                    this,
                    cta = it,
                    label = ctaInfo.viewMoreTitle.viewMoreTitleFallback(label),
                    backgroundColor = color
                )
            )
        }

        return items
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
        val items = mutableListOf<LandingItem>()
        // With no stories the result is an empty list, without a label or a more button. The
        // listen list above differs here.
        if (stories.isNotEmpty()) {
            items += DirectionCarouselItem(
                componentId = componentId,
                stories = stories,
                backgroundColor = color,
                showDivider = false,
                showCategory = false,
                showTimeInfo = false,
                landingType = landingType,
                isLive = autoPlay
            )
            if (items.isNotEmpty()) {
                if (labelDisplay) {
                    // Unlike the listen list, the label here also gets the text colour.
                    items.add(0, HomeLabelItem(label, color, textColor))
                }
                ctaInfo.cta?.let {
                    items.add(
                        MoreButtonItem(
                            this,
                            it,
                            ctaInfo.viewMoreTitle.viewMoreTitleFallback(label),
                            color
                        )
                    )
                }
            }
        }

        return items.ifEmpty { emptyList() }
    }
}
