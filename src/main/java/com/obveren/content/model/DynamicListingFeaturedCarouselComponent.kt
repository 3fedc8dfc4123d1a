/*
 * Builds listen and watch rows for a story list led by a featured story. Each path splits the
 * first story off as a featured item and shows the rest in a carousel. The exception is the
 * full-width watch layout, which hands every story to one carousel item that has a featured story
 * of its own. An optional label goes at index 0 and an optional More button from ctaInfo goes
 * last.
 */
package com.obveren.content.model

import com.obveren.settings.model.TextSize

import app.landing.item.FeaturedStoryItem
import app.landing.item.MoreButtonItem
import app.landing.item.SecondaryListenDirectionCarouselItem
import app.landing.item.HomeLabel as HomeLabelItem
import app.landing.item.DirectionCarouselItemWithFeaturedStory
import app.landing.item.DirectionCarouselItem
import app.landing.item.WatchSecondaryFeaturedStoryItem
import app.landing.item.LandingItem

class DynamicListingFeaturedCarouselComponent(
    id: String,
    originalId: String,
    label: String?,
    labelDisplay: Boolean,
    stories: List<Story>,
    backgroundColor: Int,
    val ctaInfo: CtaInfo
) : StoryListComponent(id, originalId, label, labelDisplay, stories, backgroundColor) {
    /**
     * Returns a new mutable list, which may be empty; with no stories nothing is added, so no
     * label or button appears.
     */
    override fun toListenItems(componentId: String, color: Int): MutableList<LandingItem> {
        val items = mutableListOf<LandingItem>()
        if (stories.isNotEmpty()) {
            val featuredStory = stories.first()
            // drop(1) yields an empty list when there is only one story, so the secondary carousel
            // can be empty while the featured item shows that story.
            val secondaryCarouselStories = stories.drop(1)
            // The featured item gets labelDisplay and textColor 0. A separate
            // HomeLabelItem is also prepended when labelDisplay is true.
            items.add(
                FeaturedStoryItem(
                    componentId,
                    featuredStory,
                    color,
                    0,
                    labelDisplay = labelDisplay,
                    landingType = LandingType.LISTEN
                )
            )
            items.add(
                SecondaryListenDirectionCarouselItem(
                    stories = secondaryCarouselStories,
                    backgroundColor = color,
                    showDivider = false
                )
            )

            if (items.isNotEmpty()) {
                if (labelDisplay) {
                    // The label goes to index 0, ahead of the featured item. With labelDisplay, a
                    // cta and three stories the listen result is: label, featured, carousel of
                    // two, More button.
                    items.add(0, HomeLabelItem(label, color))
                }
                ctaInfo.cta?.let {
                    items.add(
                        MoreButtonItem(
                            component = this@DynamicListingFeaturedCarouselComponent,
                            cta = it,
                            label = viewMoreTitleFallback(ctaInfo.viewMoreTitle, label),
                            backgroundColor = color
                        )
                    )
                }
            }
        }

        return items
    }

    override fun toWatchItems(
        componentId: String,
        color: Int,
        textColor: Int,
        size: TextSize?,
        landingType: LandingType,
        isFullWidth: Boolean,
        isLive: Boolean
    ): List<LandingItem> {
        // Returns early so that first() further down never runs on an empty list.
        if (stories.isEmpty()) {
            return emptyList()
        }

        val items = mutableListOf<LandingItem>()
        // Dividers are off in both watch layouts, and size is not read.
        if (isFullWidth) {
            items.add(
                DirectionCarouselItemWithFeaturedStory(
                    componentId = componentId,
                    stories = stories,
                    backgroundColor = color,
                    showDivider = false,
                    landingType = landingType,
                    isLive = isLive
                )
            )

            if (items.isNotEmpty()) {
                if (labelDisplay) {
                    // Unlike the listen label, the watch label receives textColor.
                    items.add(0, HomeLabelItem(label, color, textColor))
                }
                ctaInfo.cta?.let {
                    items.add(
                        MoreButtonItem(
                            component = this@DynamicListingFeaturedCarouselComponent,
                            cta = it,
                            label = viewMoreTitleFallback(ctaInfo.viewMoreTitle, label),
                            backgroundColor = color
                        )
                    )
                }
            }
        } else {
            val featuredStory = stories.first()
            val secondaryCarouselStories = stories.drop(1)
            items.add(
                WatchSecondaryFeaturedStoryItem(
                    componentId = componentId,
                    story = featuredStory,
                    landingType = landingType,
                    isLive = isLive,
                    backgroundColor = color
                )
            )
            // For stories a, b, c this carousel shows b and c after a in the featured item; for a
            // single story it gets an empty list.
            items.add(
                DirectionCarouselItem(
                    componentId = componentId,
                    stories = secondaryCarouselStories,
                    backgroundColor = color,
                    showDivider = false,
                    landingType = landingType,
                    isLive = isLive
                )
            )

            if (items.isNotEmpty()) {
                if (labelDisplay) {
                    items.add(0, HomeLabelItem(label, color, textColor))
                }
                ctaInfo.cta?.let {
                    items.add(
                        MoreButtonItem(
                            component = this@DynamicListingFeaturedCarouselComponent,
                            cta = it,
                            label = viewMoreTitleFallback(ctaInfo.viewMoreTitle, label),
                            backgroundColor = color
                        )
                    )
                }
            }
        }

        return items
    }
}
