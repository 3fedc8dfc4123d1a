/*
 * Builds display items for a featured story list, shaped differently for landing, listen and watch
 * screens. Landing wraps all stories in one featured item, passing how many thumbnail stories to
 * show. Listen pairs a featured item with a carousel of the stories after the first. Watch shows
 * either one carousel of all stories or a primary story plus a carousel of the rest, depending on
 * showAll. Only landing and listen append a more button, and every path can place the label first.
 */
package com.obveren.content.model

import app.landing.item.DirectionCarouselItem
import app.landing.item.HomeFeaturedStory as HomeFeaturedStoryItem
import app.landing.item.HomeLabel as HomeLabelItem
import app.landing.item.LandingItem
import app.landing.item.ListenDirectionCarouselItem
import app.landing.item.ListenFeaturedStory as ListenFeaturedStoryItem
import app.landing.item.MoreButtonItem
import app.landing.item.WatchPrimaryFeaturedStory as WatchPrimaryFeaturedStoryItem
import com.obveren.settings.model.TextSize

open class FeaturedListComponent(
    id: String,
    originalId: String,
    label: String?,
    labelDisplay: Boolean,
    stories: List<Story>,
    backgroundColor: Int,
    val ctaInfo: CtaInfo,
    val numberOfThumbnailStories: Int
) : StoryListComponent(
    id = id,
    originalId = originalId,
    label = label,
    labelDisplay = labelDisplay,
    stories = stories,
    backgroundColor = backgroundColor
) {

    /**
     * The index and showAll arguments are not read; numberOfThumbnailStories is passed through for
     * the featured item to use.
     */
    override fun toLandingItems(componentId: String, color: Int, index: Int, landingType: LandingType, showAll: Boolean): List<LandingItem> {
        val items: MutableList<LandingItem> = mutableListOf()
        items.add(
            HomeFeaturedStoryItem(
                componentId,
                stories,
                color,
                numberOfThumbnailStories = numberOfThumbnailStories,
                landingType = landingType
            )
        )
        if (items.isNotEmpty()) {
            ctaInfo.cta?.let {
                items.add(MoreButtonItem(this, it, viewMoreTitleFallback(ctaInfo.viewMoreTitle, label), color))
            }
            if (labelDisplay) {
                items.add(0, HomeLabelItem(label, backgroundColor = color))
            }
        }

        return items

    }

    /**
     * Returning early on empty stories keeps the label and button from appearing with no content.
     */
    override fun toListenItems(componentId: String, color: Int): List<LandingItem> {
        if(stories.isEmpty()) return emptyList()
        
        val items: MutableList<LandingItem> = mutableListOf()
        items.add(ListenFeaturedStoryItem(stories, color))
        // Dropping the first story leaves the carousel with the rest; with exactly one story no
        // carousel is added.
        stories.drop(1).let { remainingStories ->
            if (remainingStories.isNotEmpty()) {
                items.add(ListenDirectionCarouselItem(remainingStories, color, true))
            }
        }
        if (items.isNotEmpty()) {
            // The label goes in before the button is appended, but it still lands at index 0 and
            // the button at the end.
            if (labelDisplay) {
                items.add(0, HomeLabelItem(label, backgroundColor = color))
            }
            ctaInfo.cta?.let {
                items.add(MoreButtonItem(this, it, viewMoreTitleFallback(ctaInfo.viewMoreTitle, label), color))
            }
        }
        return items
    }

    override fun toWatchItems(
        componentId: String,
        color: Int,
        textColor: Int,
        textSize: TextSize?,
        landingType: LandingType,
        showAll: Boolean,
        isLive: Boolean
    ): List<LandingItem> {
        if(stories.isEmpty()) return emptyList()
        
        val items: MutableList<LandingItem> = mutableListOf()
        // With showAll every story, including the first, goes into one carousel and no primary
        // item is built.
        if(showAll) {
            items.add(
                DirectionCarouselItem(
                    componentId = componentId,
                    stories = stories,
                    backgroundColor = color,
                    showTimeInfo = true,
                    landingType = landingType,
                    isLive = isLive
                )
            )

            if (items.isNotEmpty() && labelDisplay) {
                items.add(0, HomeLabelItem(label, backgroundColor = color, textColor = textColor))
            }
        } else {
            // Safe to call first() here because empty stories returned earlier.
            val primaryStory = stories.first()
            items.add(
                WatchPrimaryFeaturedStoryItem(componentId, primaryStory, landingType, isLive, color)
            )

            // Unlike the listen path, this carousel is added without checking how many stories
            // remain, so two stories give a primary item plus a one-story carousel.
            stories.drop(1).let { remainingStories ->
                items.add(
                    DirectionCarouselItem(
                        componentId = componentId,
                        stories = remainingStories,
                        backgroundColor = color,
                        showTimeInfo = true,
                        landingType = landingType,
                        isLive = isLive
                    )
                )
            }
            if (items.isNotEmpty() && labelDisplay) {
                items.add(0, HomeLabelItem(label, backgroundColor = color, textColor = textColor))
            }
        }


        // Neither watch branch appends a more button, even when the CTA has a target.
        return items
    }
}
