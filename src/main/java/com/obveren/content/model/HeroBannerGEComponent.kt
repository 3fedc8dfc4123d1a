/*
 * Turns a hero-banner story list into items for three surfaces: the landing page, listen and
 * watch. Each method builds a mutable list in display order, with an optional HomeLabelItem first,
 * the story content in the middle and an optional MoreButtonItem last. The label depends on
 * labelDisplay and the button on ctaInfo.cta being non-null, and every label item here is given
 * isNavigable.
 */
package com.obveren.content.model

import com.obveren.settings.model.TextSize
import app.landing.item.DirectionCarouselItem
import app.landing.item.HeroBannerGEItem
import app.landing.item.HomeLabel as HomeLabelItem
import app.landing.item.LandingItem
import app.landing.item.ListenDirectionCarouselItem
import app.landing.item.ListenFeaturedStory as ListenFeaturedStoryItem
import app.landing.item.MoreButtonItem

class HeroBannerGEComponent(
    id: String,
    originalId: String,
    label: String?,
    labelDisplay: Boolean,
    stories: List<Story>,
    backgroundColor: Int,
    private val ctaInfo: CtaInfo,
    private val isNavigable: Boolean
) : StoryListComponent(id, originalId, label, labelDisplay, stories, backgroundColor) {
    override fun toLandingItems(
        componentId: String,
        backgroundColor: Int,
        index: Int,
        landingType: LandingType,
        showAll: Boolean
    ): List<LandingItem> {
        val landingItems: MutableList<LandingItem> = mutableListOf()
        // The label also needs stories, so with labelDisplay true and no stories the list holds
        // only the banner item.
        if (labelDisplay && stories.isNotEmpty()) {
            landingItems.add(HomeLabelItem(label, backgroundColor, isNavigable = isNavigable))
        }
        // This item is added unconditionally, even for an empty story list, so this method never
        // returns an empty list.
        landingItems.add(HeroBannerGEItem(componentId, stories, null, landingType, backgroundColor))

        // The button needs both stories and a non-null cta, and its title comes from
        // viewMoreTitleFallback given ctaInfo.viewMoreTitle and label.
        if (stories.isNotEmpty()) {
            ctaInfo.cta?.let {
                landingItems.add(
                    MoreButtonItem(
                        this,
                        it,
                        viewMoreTitleFallback(ctaInfo.viewMoreTitle, label),
                        backgroundColor
                    )
                )
            }
        }
        return landingItems
    }

    override fun toListenItems(componentId: String, backgroundColor: Int): List<LandingItem> {
        if (stories.isEmpty()) {
            return listOf()
        }
        val landingItems: MutableList<LandingItem> = mutableListOf()
        // The featured item receives the whole list, while the carousel below gets the rest. With
        // stories A, B and C the carousel holds B and C, and with only A no carousel is added.
        landingItems.add(ListenFeaturedStoryItem(stories, backgroundColor))
        val directionStories = stories.drop(1)
        if (directionStories.isNotEmpty()) {
            landingItems.add(
                ListenDirectionCarouselItem(
                    directionStories,
                    backgroundColor,
                    showDivider = true
                )
            )
        }

        // The featured item is already in the list here, so the label and button depend only on
        // labelDisplay and cta.
        if (landingItems.isNotEmpty()) {
            if (labelDisplay) {
                // The label is inserted at index 0 after the content, so it still comes first.
                landingItems.add(0, HomeLabelItem(label, backgroundColor, isNavigable = isNavigable))
            }
            ctaInfo.cta?.let {
                landingItems.add(
                    MoreButtonItem(
                        this,
                        it,
                        viewMoreTitleFallback(ctaInfo.viewMoreTitle, label),
                        backgroundColor
                    )
                )
            }
        }
        return landingItems
    }

    override fun toWatchItems(
        componentId: String,
        backgroundColor: Int,
        textColor: Int,
        settingFontSize: TextSize?,
        landingType: LandingType,
        showAll: Boolean,
        autoPlay: Boolean
    ): List<LandingItem> {
        if (stories.isEmpty()) {
            return listOf()
        }
        // All stories go into one carousel, autoPlay is passed on as isLive, and no divider is
        // shown.
        val landingItems: MutableList<LandingItem> = mutableListOf()
        landingItems.add(
            DirectionCarouselItem(
                componentId,
                stories,
                backgroundColor,
                showDivider = false,
                landingType = landingType,
                isLive = autoPlay
            )
        )
        if (landingItems.isNotEmpty()) {
            if (labelDisplay) {
                // Unlike the other two methods, the watch label also receives textColor.
                landingItems.add(
                    0,
                    HomeLabelItem(
                        label,
                        backgroundColor,
                        textColor,
                        isNavigable
                    )
                )
            }
        }
        // This sits outside the non-empty check, but the early return above already guarantees a
        // non-empty list here.
        ctaInfo.cta?.let {
            landingItems.add(
                MoreButtonItem(
                    this,
                    it,
                    viewMoreTitleFallback(ctaInfo.viewMoreTitle, label),
                    backgroundColor
                )
            )
        }
        return landingItems
    }
}
