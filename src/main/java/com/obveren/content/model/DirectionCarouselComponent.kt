/*
 * Builds listen and watch rows for a story carousel, and the landing rows are the listen rows.
 * Each path returns an empty list when there are no stories. Otherwise it assembles the story
 * items, puts an optional label at index 0 and appends an optional More button from ctaInfo. The
 * watch path picks its layout from isFullWidth: one carousel of every story, or the first story as
 * a primary featured item followed by a carousel of the others.
 */
package com.obveren.content.model

import com.obveren.settings.model.TextSize

import app.landing.item.MoreButtonItem
import app.landing.item.ListenDirectionCarouselItem
import app.landing.item.HomeLabel as HomeLabelItem
import app.landing.item.ListenFeaturedStory as ListenFeaturedStoryItem
import app.landing.item.DirectionCarouselItem
import app.landing.item.WatchPrimaryFeaturedStory as WatchPrimaryFeaturedStoryItem
import app.landing.item.LandingItem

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
     * Ignores index, landingType and showAll and always returns the listen layout.
     */
    override fun toLandingItems(
        componentId: String,
        color: Int,
        index: Int,
        landingType: LandingType,
        showAll: Boolean
    ): List<LandingItem> = toListenItems(componentId, color)

    override fun toListenItems(componentId: String, color: Int): List<LandingItem> {
        if (stories.isEmpty()) {
            return emptyList()
        }

        // The featured item and the carousel are both handed the full story list; unlike the watch
        // path, the first story is not split off here.
        val items = mutableListOf<LandingItem>()
        items.add(
            ListenFeaturedStoryItem(
                stories = stories,
                backgroundColor = color
            )
        )
        items.add(
            ListenDirectionCarouselItem(
                stories = stories,
                backgroundColor = color,
                showDivider = true
            )
        )
        if (items.isNotEmpty()) {
            if (labelDisplay) {
                // This listen label takes no text colour. With labelDisplay and a cta set, three
                // stories give four items: label, featured, carousel, More button.
                items.add(0, HomeLabelItem(label, color))
            }
            ctaInfo.cta?.let {
                items.add(
                    MoreButtonItem(
                        component = this@DirectionCarouselComponent,
                        cta = it,
                        label = viewMoreTitleFallback(ctaInfo.viewMoreTitle, label),
                        backgroundColor = color
                    )
                )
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
        if (stories.isEmpty()) {
            return emptyList()
        }

        val items = mutableListOf<LandingItem>()
        // For stories a, b, c a full-width row shows one carousel of a, b and c; otherwise a is
        // the primary featured item and the carousel shows b and c.
        if (isFullWidth) {
            items.add(
                DirectionCarouselItem(
                    componentId = componentId,
                    stories = stories,
                    backgroundColor = color,
                    showDivider = true,
                    showCategory = false,
                    showTimeInfo = true,
                    landingType,
                    isLive
                )
            )

            if (items.isNotEmpty()) {
                if (labelDisplay) {
                    // The watch label receives textColor; the size parameter is not read in either
                    // layout.
                    items.add(0, HomeLabelItem(label, color, textColor))
                }
                ctaInfo.cta?.let {
                    items.add(
                        MoreButtonItem(
                            component = this@DirectionCarouselComponent,
                            cta = it,
                            label = viewMoreTitleFallback(ctaInfo.viewMoreTitle, label),
                            backgroundColor = color
                        )
                    )
                }
            }
        } else {
            // Cannot throw here because the empty case returned early above.
            val featuredStory = stories.first()
            items.add(
                WatchPrimaryFeaturedStoryItem(
                    componentId = componentId,
                    story = featuredStory,
                    landingType = landingType,
                    isLive = isLive,
                    backgroundColor = color
                )
            )
            items.add(
                DirectionCarouselItem(
                    componentId = componentId,
                    stories = stories.drop(1),
                    backgroundColor = color,
                    showDivider = true,
                    showCategory = false,
                    showTimeInfo = true,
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
                            component = this@DirectionCarouselComponent,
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
