package com.obveren.content.model

import com.obveren.settings.model.TextSize

import app.landing.item.MoreButtonItem
import app.landing.item.ListenDirectionCarouselItem
import app.landing.item.HomeLabel as HomeLabelItem
import app.landing.item.DirectionCarouselItem
import app.landing.item.LandingItem

/**
 * Taxonomy listing shown as one carousel. The More button appears only when ctaInfo carries a cta,
 * and its title comes from viewMoreTitleFallback using viewMoreTitle or the label.
 */
class DefaultTaxonomyListingComponent(
    id: String,
    originalId: String,
    label: String?,
    labelDisplay: Boolean,
    stories: List<Story>,
    backgroundColor: Int,
    private val ctaInfo: CtaInfo
): StoryListComponent(id, originalId, label, labelDisplay, stories, backgroundColor) {

    override fun toLandingItems(
        componentId: String,
        position: Int,
        scrollingPosition: Int,
        landingType: LandingType,
        isFullWidth: Boolean
    ): List<LandingItem> {
        // With no stories nothing is rendered, not even the label or More button.
        return if (stories.isNotEmpty()) {
            mutableListOf<LandingItem>().apply {
                if (labelDisplay) {
                    // The landing label gets no scrolling position, unlike the watch label below.
                    add(HomeLabelItem(label, position))
                }
                add(
                    ListenDirectionCarouselItem(
                        stories = stories,
                        backgroundColor = position,
                        showDivider = false
                    )
                )
                ctaInfo.cta?.let {
                    add(
                        MoreButtonItem(
                            component = this@DefaultTaxonomyListingComponent,
                            cta = it,
                            label = viewMoreTitleFallback(ctaInfo.viewMoreTitle, label),
                            backgroundColor = position
                        )
                    )
                }
            }
        } else {
            emptyList()
        }
    }

    /**
     * Reuses the landing layout with scrollingPosition 0 and the LISTEN type, so listen and
     * landing output have the same shape.
     */
    override fun toListenItems(componentId: String, position: Int): List<LandingItem> {
        return toLandingItems(
            componentId = componentId,
            position = position,
            scrollingPosition = 0,
            landingType = LandingType.LISTEN
        )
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
        return if (stories.isNotEmpty()) {
            mutableListOf<LandingItem>(
                DirectionCarouselItem(
                    componentId = componentId,
                    stories = stories,
                    backgroundColor = position,
                    showDivider = false,
                    landingType = landingType,
                    isLive = isLive
                )
            ).apply {
                    // Inserted at index 0 after the carousel is built, so the order stays label,
                    // carousel, More button.
                    if (labelDisplay) {
                        add(0, HomeLabelItem(label, position, scrollingPosition))
                    }
                ctaInfo.cta?.let {
                    add(
                        MoreButtonItem(
                            component = this@DefaultTaxonomyListingComponent,
                            cta = it,
                            label = viewMoreTitleFallback(ctaInfo.viewMoreTitle, label),
                            backgroundColor = position
                        )
                    )
                }
            }
        } else {
            emptyList()
        }
    }
}
