/*
 * Shows stories in two layouts. The landing and listen paths give a featured first story followed
 * by a secondary carousel of the rest. The watch path puts every story into a single direction
 * carousel. Both paths add an optional label at the top and an optional more button at the end,
 * and both return no rows when the stories are empty.
 */
package com.obveren.content.model

import app.landing.item.DirectionCarouselItem
import app.landing.item.FeaturedStoryItem
import app.landing.item.HomeLabel as HomeLabelItem
import app.landing.item.LandingItem
import app.landing.item.MoreButtonItem
import app.landing.item.SecondaryListenDirectionCarouselItem
import com.obveren.settings.model.TextSize

class LeftDirectionCarouselComponent(
    override val id: String,
    override val originalId: String,
    override val label: String?,
    override val labelDisplay: Boolean,
    override val backgroundColor: Int,
    val stories: List<Story> = emptyList(),
    val ctaInfo: CtaInfo
) : WatchComponent(id, originalId, label, labelDisplay, backgroundColor) {

    override fun toLandingItems(
        componentId: String,
        color: Int,
        index: Int,
        landingType: LandingType,
        showAll: Boolean
    ): List<LandingItem> {
        // The landing page reuses the listen layout, so index, landingType and showAll have no
        // effect here.
        return toListenItems(componentId, color)
    }

    override fun toListenItems(componentId: String, color: Int): List<LandingItem> {
        // When the story list is empty, the result is an empty list, so no label or button shows.
        return stories.toMutableList().takeIf { it.isNotEmpty() }?.let { storyList ->
            mutableListOf<LandingItem>().apply {

                // textColor is fixed at 0 and the landing type at LISTEN, whichever page called.
                FeaturedStoryItem(
                    componentId,
                    storyList.first(),
                    color,
                    0,
                    labelDisplay,
                    LandingType.LISTEN
                ).let { featuredStoryItem ->
                    add(featuredStoryItem)
                }

                // The stories after the first go to the secondary carousel even if there are none.
                // For example, a single story gives a featured item plus a carousel with zero
                // stories.
                SecondaryListenDirectionCarouselItem(
                    stories = storyList.drop(1),
                    backgroundColor = color,
                    false
                ).let { directionCarouselItem ->
                    add(directionCarouselItem)
                }

                // This check always passes, because two rows have just been added, so the label
                // and the button depend only on labelDisplay and cta.
                takeIf { it.isNotEmpty() }?.let {
                    if (labelDisplay) {
                        add(0, HomeLabelItem(label, color))
                    }
                    ctaInfo.cta?.let { cta ->
                        add(MoreButtonItem(this@LeftDirectionCarouselComponent, cta, viewMoreTitleFallback(ctaInfo.viewMoreTitle, label), color))
                    }
                }
            }
        } ?: emptyList()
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
        // Unlike the listen path, every story, the first included, goes into the carousel, and
        // autoPlay is passed through as isLive.
        return stories.takeIf { it.isNotEmpty() }?.let { storyList ->
            mutableListOf<LandingItem>().apply {
                DirectionCarouselItem(
                    componentId,
                    storyList,
                    color,
                    showDivider = false,
                    landingType = landingType,
                    isLive = autoPlay
                ).let { directionCarouselItem ->
                    add(directionCarouselItem)
                }

                // The label goes to index 0, ahead of the carousel, and carries the text colour as
                // well as the background colour.
                if (labelDisplay) {
                    add(0, HomeLabelItem(label, color, textColor))
                }
                // The more button is appended last, after the carousel, and only when a cta is
                // present.
                ctaInfo.cta?.let { cta ->
                    add(MoreButtonItem(this@LeftDirectionCarouselComponent, cta, viewMoreTitleFallback(ctaInfo.viewMoreTitle, label), color))
                }
            }
        } ?: emptyList()
    }
}
