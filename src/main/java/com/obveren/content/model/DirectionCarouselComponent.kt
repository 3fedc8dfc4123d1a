package com.obveren.content.model

import com.obveren.settings.model.TextSize

import app.landing.item.MoreButtonItem
import app.landing.item.ListenDirectionCarouselItem
import app.landing.item.HomeLabel as HomeLabelItem
import app.landing.item.ListenFeaturedStory as ListenFeaturedStoryItem
import app.landing.item.DirectionCarouselItem
import app.landing.item.WatchPrimaryFeaturedStory as WatchPrimaryFeaturedStoryItem
import app.landing.item.LandingItem

/**
 * When stories is left at its empty default, both builders return an empty list.
 */
class DirectionCarouselComponent(
    override val id: String,
    override val originalId: String,
    override val label: String?,
    override val labelDisplay: Boolean,
    override val backgroundColor: Int,
    val stories: List<Story> = emptyList(),
    val ctaInfo: CtaInfo
) : WatchComponent(id, originalId, label, labelDisplay, backgroundColor) {
    /**
     * Ignores scrollingPosition, landingType and isFullWidth and always returns the listen layout.
     */
    override fun toLandingItems(
        componentId: String,
        position: Int,
        scrollingPosition: Int,
        landingType: LandingType,
        isFullWidth: Boolean
    ): List<LandingItem> = toListenItems(componentId, position)

    override fun toListenItems(componentId: String, position: Int): List<LandingItem> {
        if (stories.isEmpty()) {
            return emptyList()
        }

        val items = mutableListOf<LandingItem>()
        items.add(
            ListenFeaturedStoryItem(
                stories = stories,
                backgroundColor = position
            )
        )
        // The featured item and this carousel both receive the full story list. Only the watch
        // split layout drops the first story.
        items.add(
            ListenDirectionCarouselItem(
                stories = stories,
                backgroundColor = position,
                showDivider = true
            )
        )
        if (items.isNotEmpty()) {
            if (labelDisplay) {
                // Inserted at index 0 so the label comes before the featured item. The More button
                // is always appended last.
                items.add(0, HomeLabelItem(label, position))
            }
            ctaInfo.cta?.let {
                items.add(
                    MoreButtonItem(
                        component = this@DirectionCarouselComponent,
                        cta = it,
                        label = viewMoreTitleFallback(ctaInfo.viewMoreTitle, label),
                        backgroundColor = position
                    )
                )
            }
        }
        return items
    }

    override fun toWatchItems(
        componentId: String,
        position: Int,
        scrollingPosition: Int,
        size: TextSize?,
        landingType: LandingType,
        isFullWidth: Boolean,
        isLive: Boolean
    ): List<LandingItem> {
        if (stories.isEmpty()) {
            return emptyList()
        }

        val items = mutableListOf<LandingItem>()
        // The full-width layout is a single carousel holding every story, with no separate
        // featured item.
        if (isFullWidth) {
            items.add(
                DirectionCarouselItem(
                    componentId = componentId,
                    stories = stories,
                    backgroundColor = position,
                    showDivider = true,
                    showCategory = false,
                    showTimeInfo = true,
                    landingType,
                    isLive
                )
            )

            if (items.isNotEmpty()) {
                if (labelDisplay) {
                    items.add(0, HomeLabelItem(label, position, scrollingPosition))
                }
                ctaInfo.cta?.let {
                    items.add(
                        MoreButtonItem(
                            component = this@DirectionCarouselComponent,
                            cta = it,
                            label = viewMoreTitleFallback(ctaInfo.viewMoreTitle, label),
                            backgroundColor = position
                        )
                    )
                }
            }
        } else {
            // The narrow layout features the first story and carousels the rest. For example, 3
            // stories give 1 featured and 2 in the carousel, and one story leaves an empty
            // carousel that is still added.
            val featuredStory = stories.first()
            items.add(
                WatchPrimaryFeaturedStoryItem(
                    componentId = componentId,
                    story = featuredStory,
                    landingType = landingType,
                    isLive = isLive,
                    backgroundColor = position
                )
            )
            items.add(
                DirectionCarouselItem(
                    componentId = componentId,
                    stories = stories.drop(1),
                    backgroundColor = position,
                    showDivider = true,
                    showCategory = false,
                    showTimeInfo = true,
                    landingType = landingType,
                    isLive = isLive
                )
            )

            if (items.isNotEmpty()) {
                if (labelDisplay) {
                    items.add(0, HomeLabelItem(label, position, scrollingPosition))
                }
                ctaInfo.cta?.let {
                    items.add(
                        MoreButtonItem(
                            component = this@DirectionCarouselComponent,
                            cta = it,
                            label = viewMoreTitleFallback(ctaInfo.viewMoreTitle, label),
                            backgroundColor = position
                        )
                    )
                }
            }
        }

        return items
    }
}
