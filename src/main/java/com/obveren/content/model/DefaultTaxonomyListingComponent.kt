/*
 * Turns a list of stories into landing, listen and watch rows: an optional label, one carousel
 * holding every story, and an optional More button built from ctaInfo. The listen path reuses the
 * landing path. The watch path builds a different carousel, which also carries componentId,
 * landingType and isLive. Both paths return an empty list when there are no stories, so an empty
 * component shows no label and no button.
 */
package com.obveren.content.model

import com.obveren.settings.model.TextSize

import app.landing.item.MoreButtonItem
import app.landing.item.ListenDirectionCarouselItem
import app.landing.item.HomeLabel as HomeLabelItem
import app.landing.item.DirectionCarouselItem
import app.landing.item.LandingItem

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
        color: Int,
        index: Int,
        landingType: LandingType,
        showAll: Boolean
    ): List<LandingItem> {
        // componentId, index, landingType and showAll are not read here; the result depends only
        // on stories, labelDisplay, label, ctaInfo and color.
        return if (stories.isNotEmpty()) {
            mutableListOf<LandingItem>().apply {
                if (labelDisplay) {
                    // The landing label gets no text colour, unlike the watch label below.
                    add(HomeLabelItem(label, color))
                }
                add(
                    ListenDirectionCarouselItem(
                        stories = stories,
                        backgroundColor = color,
                        showDivider = false
                    )
                )
                // The More button is added last and only when ctaInfo.cta is non-null; its text
                // comes from viewMoreTitleFallback given the view-more title and the label. With a
                // label shown and a cta set, the result is label, carousel, button.
                ctaInfo.cta?.let {
                    add(
                        MoreButtonItem(
                            component = this@DefaultTaxonomyListingComponent,
                            cta = it,
                            label = viewMoreTitleFallback(ctaInfo.viewMoreTitle, label),
                            backgroundColor = color
                        )
                    )
                }
            }
        } else {
            emptyList()
        }
    }

    /**
     * Reuses the landing layout with index 0 and the LISTEN type, so listen and
     * landing output have the same shape.
     */
    override fun toListenItems(componentId: String, color: Int): List<LandingItem> {
        return toLandingItems(
            componentId = componentId,
            color = color,
            index = 0,
            landingType = LandingType.LISTEN
        )
    }

    override fun toWatchItems(
        componentId: String,
        color: Int,
        textColor: Int,
        size: TextSize?,
        landingType: LandingType,
        showAll: Boolean,
        isLive: Boolean
    ): List<LandingItem> {
        return if (stories.isNotEmpty()) {
            mutableListOf<LandingItem>(
                DirectionCarouselItem(
                    componentId = componentId,
                    stories = stories,
                    backgroundColor = color,
                    showDivider = false,
                    landingType = landingType,
                    isLive = isLive
                )
            ).apply {
                    if (labelDisplay) {
                        // Inserted at index 0 after the carousel was created, so the label still
                        // comes first; this label also receives textColor.
                        add(0, HomeLabelItem(label, color, textColor))
                    }
                ctaInfo.cta?.let {
                    add(
                        MoreButtonItem(
                            component = this@DefaultTaxonomyListingComponent,
                            cta = it,
                            label = viewMoreTitleFallback(ctaInfo.viewMoreTitle, label),
                            backgroundColor = color
                        )
                    )
                }
            }
        } else {
            emptyList()
        }
    }
}
