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
     * The featured item gets the whole story list and the thumbnail count. No story limit is
     * applied here.
     */
    override fun toLandingItems(componentId: String, position: Int, size: Int, landingType: LandingType, count: Boolean): List<LandingItem> {
        val items: MutableList<LandingItem> = mutableListOf()
        items.add(
            HomeFeaturedStoryItem(
                componentId,
                stories,
                position,
                numberOfThumbnailStories = numberOfThumbnailStories,
                landingType = landingType
            )
        )
        if (items.isNotEmpty()) {
            ctaInfo.cta?.let {
                items.add(MoreButtonItem(this, it, viewMoreTitleFallback(ctaInfo.viewMoreTitle, label), position))
            }
            if (labelDisplay) {
                items.add(0, HomeLabelItem(label, backgroundColor = position))
            }
        }

        return items

    }

    override fun toListenItems(componentId: String, position: Int): List<LandingItem> {
        // Without stories the section is dropped, label and more button included.
        if(stories.isEmpty()) return emptyList()
        
        val items: MutableList<LandingItem> = mutableListOf()
        // The featured item receives every story, but the carousel only gets the stories after the
        // first. A single story produces no carousel.
        items.add(ListenFeaturedStoryItem(stories, position))
        stories.drop(1).let { remainingStories ->
            if (remainingStories.isNotEmpty()) {
                items.add(ListenDirectionCarouselItem(remainingStories, position, true))
            }
        }
        if (items.isNotEmpty()) {
            if (labelDisplay) {
                items.add(0, HomeLabelItem(label, backgroundColor = position))
            }
            // Here the label goes in before the more button is appended. Either order ends with
            // the label first and the more button last.
            ctaInfo.cta?.let {
                items.add(MoreButtonItem(this, it, viewMoreTitleFallback(ctaInfo.viewMoreTitle, label), position))
            }
        }
        return items
    }

    override fun toWatchItems(
        componentId: String,
        position: Int,
        textColor: Int,
        textSize: TextSize?,
        landingType: LandingType,
        count: Boolean,
        isLive: Boolean
    ): List<LandingItem> {
        if(stories.isEmpty()) return emptyList()
        
        val items: MutableList<LandingItem> = mutableListOf()
        // With count set, all stories share one carousel. Otherwise the first story is shown large
        // and the rest follow in a carousel, which gets an empty list when there is only one
        // story.
        if(count) {
            items.add(
                DirectionCarouselItem(
                    componentId = componentId,
                    stories = stories,
                    backgroundColor = position,
                    showTimeInfo = true,
                    landingType = landingType,
                    isLive = isLive
                )
            )

            if (items.isNotEmpty() && labelDisplay) {
                // The watch layout adds no more button, only the optional label on top.
                items.add(0, HomeLabelItem(label, backgroundColor = position, textColor = textColor))
            }
        } else {
            val primaryStory = stories.first()
            items.add(
                WatchPrimaryFeaturedStoryItem(componentId, primaryStory, landingType, isLive, position)
            )

            stories.drop(1).let { remainingStories ->
                items.add(
                    DirectionCarouselItem(
                        componentId = componentId,
                        stories = remainingStories,
                        backgroundColor = position,
                        showTimeInfo = true,
                        landingType = landingType,
                        isLive = isLive
                    )
                )
            }
            if (items.isNotEmpty() && labelDisplay) {
                items.add(0, HomeLabelItem(label, backgroundColor = position, textColor = textColor))
            }
        }


        return items
    }
}
