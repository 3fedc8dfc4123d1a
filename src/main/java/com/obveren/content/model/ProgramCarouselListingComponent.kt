/*
 * Turns a list of stories into the rows a landing screen shows, in a default, a listen or a watch
 * layout. Each layout builds one carousel row, may add a label row in front of it when
 * labelDisplay is set, and adds a more button after it only when ctaInfo.cta is non-null.
 */
package com.obveren.content.model

import app.landing.item.DirectionCarouselItem
import app.landing.item.HomeLabel as HomeLabelItem
import app.landing.item.LandingItem
import app.landing.item.MoreButtonItem
import app.landing.item.SecondaryDirectionCarouselItem
import app.landing.item.SecondaryListenDirectionCarouselItem
import com.obveren.settings.model.TextSize

/**
 * englishCategory defaults to null, which keeps toLandingItems on the default carousel branch.
 */
class ProgramCarouselListingComponent(
    override val id: String,
    override val originalId: String,
    override val label: String?,
    override val labelDisplay: Boolean,
    override val backgroundColor: Int,
    val stories: List<Story> = listOf(),
    val ctaInfo: CtaInfo,
    private val englishCategory: String? = null
) : Component {

    /**
     * componentId, index, landingType and showAll are not read here.
     */
    override fun toLandingItems(
        componentId: String,
        color: Int,
        index: Int,
        landingType: LandingType,

        showAll: Boolean
    ): List<LandingItem> {
        val items = mutableListOf<LandingItem>()
        // Only the exact string "podcast-landing-page" selects the listen layout, and the method
        // returns at once, so in that case the more button comes from toListenItems and not from
        // the step below.
        if (englishCategory == "podcast-landing-page") {
            return toListenItems(componentId, color)
        } else {
            // In this branch the label is passed into the carousel item itself instead of being
            // added as a separate row.
            items.add(
                SecondaryDirectionCarouselItem(
                    stories,
                    color,
                    showDivider = false,
                    showCategory = false,
                    showTimeInfo = false,
                    showLabel = labelDisplay,
                    isWatch = false,
                    label = label
                )
            )
        }


        // A null cta adds no more button; with a cta, the list [carousel] becomes [carousel, more
        // button].
        ctaInfo.cta?.let {
            items.add(
                MoreButtonItem(
                    this, it, viewMoreTitleFallback(ctaInfo.viewMoreTitle, label),
                    color
                )
            )
        }
        return items
    }

    override fun toListenItems(
        componentId: String,
        color: Int
    ): List<LandingItem> {
        val items = mutableListOf<LandingItem>()
        items.add(
            SecondaryListenDirectionCarouselItem(
                stories,
                color,
                showDivider = false
            )
        )
        // The carousel is added first, so inserting the label at index 0 puts it above the
        // carousel, giving [label, carousel, more button] when both label and cta are present.
        if (labelDisplay) {
            items.add(
                0,
                HomeLabelItem(
                    label,
                    color
                )
            )
        }
        ctaInfo.cta?.let {
            items.add(
                MoreButtonItem(
                    this, it, viewMoreTitleFallback(ctaInfo.viewMoreTitle, label),
                    color
                )
            )
        }
        return items
    }

    /**
     * textSize and isTablet are not read; isLivePlaying is passed to the carousel as isLive.
     */
    override fun toWatchItems(
        componentId: String,
        color: Int,
        textColor: Int,
        textSize: TextSize?,
        landingType: LandingType,
        isTablet: Boolean,
        isLivePlaying: Boolean
    ): List<LandingItem> {
        val items = mutableListOf<LandingItem>()

        items.add(
            DirectionCarouselItem(
                componentId, stories, color,
                showDivider = false,
                showCategory = false,
                landingType = landingType,
                isLive = isLivePlaying
            )
        )
        // Same ordering rule as the listen layout: the label goes to index 0, above the carousel.
        // Here it also carries textColor.
        if (labelDisplay) {
            items.add(
                0,
                HomeLabelItem(
                    label,
                    color,
                    textColor
                )
            )
        }

        ctaInfo.cta?.let {
            items.add(
                MoreButtonItem(
                    this, it, viewMoreTitleFallback(ctaInfo.viewMoreTitle, label),
                    color
                )
            )
        }
        return items
    }
}
