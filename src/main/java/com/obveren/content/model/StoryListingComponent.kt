/*
 * Builds landing items from a story list for two layouts, listen and watch. Each path first builds
 * the list body. It then puts an optional label at index 0 and adds a more button when ctaInfo has
 * a cta, so the label comes first and the button last. The listen path returns nothing for an
 * empty story list. The watch path still builds its carousel.
 */
package com.obveren.content.model

import app.landing.item.DirectionCarouselItem
import app.landing.item.HomeLabel as HomeLabelItem
import app.landing.item.LandingItem
import app.landing.item.ListenDirectionCarouselItem
import app.landing.item.ListenFeaturedStory as ListenFeaturedStoryItem
import app.landing.item.MoreButtonItem
import com.obveren.settings.model.TextSize

class StoryListingComponent(
    override val id: String,
    override val originalId: String,
    override val label: String?,
    override val labelDisplay: Boolean,
    override val backgroundColor: Int,
    val stories: List<Story> = emptyList(),
    val ctaInfo: CtaInfo
) : WatchComponent(
    id = id,
    originalId = originalId,
    label = label,
    labelDisplay = labelDisplay,
    backgroundColor = backgroundColor
) {
    override fun toLandingItems(
        componentId: String,
        color: Int,
        index: Int,
        landingType: LandingType,
        showAll: Boolean
    ): List<LandingItem> {
        // The landing view uses the listen layout, so index, landingType and showAll
        // are ignored.
        return toListenItems(componentId, color)
    }

    override fun toListenItems(
        componentId: String,
        color: Int
    ): List<LandingItem> {
        // An empty story list gives no items at all, so neither the label nor the more button
        // appears.
        if(stories.isEmpty()) return emptyList()

        val list = mutableListOf<LandingItem>()
        // The listen body is a featured story item followed by a direction carousel, and both get
        // the full story list.
        list.add(ListenFeaturedStoryItem(stories, color))
        list.add(ListenDirectionCarouselItem(stories, color, true))
        if (list.isNotEmpty()) {
            if (labelDisplay) {
                val label = HomeLabelItem(label, color)
                // Inserting at 0 gives the order label, featured, carousel, then any more button.
                list.add(0, label)
            }
            ctaInfo.cta?.let {
                // The button title is viewMoreTitle passed through viewMoreTitleFallback, with the
                // component label as its argument.
                list.add(MoreButtonItem(this, it, ctaInfo.viewMoreTitle.viewMoreTitleFallback(label), color))
            }
        }
        return list
    }

    override fun toWatchItems(
        componentId: String,
        color: Int,
        textColor: Int,
        textSize: TextSize?,
        landingType: LandingType,
        showAll: Boolean,
        autoPlay: Boolean
    ): List<LandingItem> {
        // Starts with one carousel whose isLive follows autoPlay. Dividers and categories are off,
        // and it uses the component's backgroundColor rather than color.
        val list = mutableListOf<LandingItem>(
            DirectionCarouselItem(
                componentId = componentId,
                stories = stories,
                backgroundColor = backgroundColor,
                showDivider = false,
                showCategory = false,
                landingType = landingType,
                isLive = autoPlay
            )
        )
        if (labelDisplay) {
            // Unlike the listen path, the watch label also receives textColor.
            val label = HomeLabelItem(label, color, textColor)
            list.add(0, label)
        }
        ctaInfo.cta?.let {
            list.add(MoreButtonItem(this, it, ctaInfo.viewMoreTitle.viewMoreTitleFallback(label), color))
        }
        return list
    }
}
