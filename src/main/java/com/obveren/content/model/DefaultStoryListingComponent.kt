/*
 * Turns a story-list component into the item lists shown on landing, listen and watch screens. The
 * instance overrides pass their own label, stories and ctaInfo to companion builders, which other
 * components can also call with their own values. Landing and listen layouts put all stories
 * inside one featured item, while the watch layout makes one item per story. In each layout an
 * optional label comes first and a view-more button comes last, and the button appears only when
 * ctaInfo yields a Cta.
 */
package com.obveren.content.model

import app.landing.item.FeaturedStoryItem
import app.landing.item.HomeFeaturedStory as HomeFeaturedStoryItem
import app.landing.item.HomeLabel as HomeLabelItem
import app.landing.item.LandingItem
import app.landing.item.MoreButtonItem
import app.landing.item.NormalStoryItem
import app.landing.item.ThumbnailStory
import com.obveren.settings.model.TextSize

/**
 * Only ctaInfo is stored here, privately. The other values go to StoryListComponent, and the
 * overrides read label, labelDisplay and stories back as inherited properties.
 */
class DefaultStoryListingComponent(
    id: String,
    originalId: String,
    label: String?,
    labelDisplay: Boolean,
    stories: List<Story>,
    backgroundColor: Int,
    private val ctaInfo: CtaInfo
) : StoryListComponent(id, originalId, label, labelDisplay, stories, backgroundColor) {


    /**
     * Every produced item uses the color argument as its background, not the backgroundColor given
     * at construction.
     */
    override fun toLandingItems(
        componentId: String,
        color: Int,
        index: Int,
        landingType: LandingType,
        showAll: Boolean
    ): List<LandingItem> = toDefaultLandingItems(
        this,
        label,
        labelDisplay,
        stories,
        ctaInfo,
        color,
        landingType
    )

    /**
     * Builds the same list as the landing layout but always passes LandingType.LISTEN to the
     * featured item.
     */
    override fun toListenItems(
        componentId: String,
        color: Int
    ): List<LandingItem> = toDefaultListenItems(
        this,
        label,
        labelDisplay,
        stories,
        ctaInfo,
        color,
        LandingType.LISTEN
    )

    /**
     * Passes textColor to the watch builder, which gives it to every story item and to the label.
     */
    override fun toWatchItems(
        componentId: String,
        color: Int,
        textColor: Int,
        size: TextSize?,
        landingType: LandingType,
        showAll: Boolean,
        autoPlay: Boolean
    ): List<LandingItem> = toDefaultWatchItems(
        this,
        label,
        labelDisplay,
        stories,
        ctaInfo,
        color,
        textColor,
        size,
        landingType
    )


    companion object {
        // The featured item is added in every case, so an empty story list still yields one item.
        fun toDefaultLandingItems(
            component: Component,
            label: String?,
            labelDisplay: Boolean,
            stories: List<Story>,
            ctaInfo: CtaInfo,
            backgroundColor: Int,
            landingType: LandingType
        ): List<LandingItem> {
            val items = mutableListOf<LandingItem>(
                HomeFeaturedStoryItem(component.id, stories, backgroundColor, landingType = landingType)
            )


            // Appended after the featured item. Its title comes from viewMoreTitleFallback, given
            // the CTA title and the component label.
            ctaInfo.cta?.let { cta ->
                items.add(
                    MoreButtonItem(
                        component, cta, viewMoreTitleFallback(
                            ctaInfo.viewMoreTitle,
                            label
                        ), backgroundColor
                    )
                )
            }

            // Inserting at index 0 after the other adds keeps the label first. Example:
            // labelDisplay true with a Cta gives [label, featured, more button], and false with no
            // Cta gives [featured].
            if (labelDisplay) {
                items.add(0, HomeLabelItem(label, backgroundColor))
            }

            return items
        }

        // Returns exactly what toDefaultLandingItems returns for the same arguments.
        fun toDefaultListenItems(
            component: Component,
            label: String?,
            labelDisplay: Boolean,
            stories: List<Story>,
            ctaInfo: CtaInfo,
            backgroundColor: Int,
            landingType: LandingType
        ): List<LandingItem> = toDefaultLandingItems(
            component,
            label,
            labelDisplay,
            stories,
            ctaInfo,
            backgroundColor,
            landingType
        )

        fun toDefaultWatchItems(
            component: Component,
            label: String?,
            labelDisplay: Boolean,
            stories: List<Story>,
            ctaInfo: CtaInfo,
            backgroundColor: Int,
            textColor: Int,
            size: TextSize?,
            landingType: LandingType,
        ): List<LandingItem> {
            val items = mutableListOf<LandingItem>()

            // Only the first story becomes a FeaturedStoryItem, which also receives labelDisplay.
            // Later stories become ThumbnailStory when imageUrl is non-null and non-empty, and
            // NormalStoryItem otherwise. Example: stories A, B (imageUrl "") and C (imageUrl set)
            // give [featured A, normal B, thumbnail C].
            stories.forEachIndexed { index, story ->
                items += if (index == 0) {
                    FeaturedStoryItem(
                        component.id,
                        story,
                        backgroundColor,
                        textColor,
                        labelDisplay,
                        landingType = landingType
                    )
                } else {
                    story.imageUrl?.let { imageUrl ->
                        if (imageUrl.isNotEmpty()) {
                            ThumbnailStory(story, backgroundColor, true, textColor)
                        } else {
                            NormalStoryItem(
                                story,
                                backgroundColor,
                                true,
                                textColor
                            )
                        }

                    } ?: NormalStoryItem(
                        story,
                        backgroundColor,
                        true,
                        textColor
                    )
                }
            }

            // Unlike the landing builder, an empty story list stays empty here, with neither a
            // button nor a label.
            if (items.isNotEmpty()) {
                ctaInfo.cta?.let { cta ->
                    items.add(
                        MoreButtonItem(
                            component, cta, viewMoreTitleFallback(
                                ctaInfo.viewMoreTitle,
                                label
                            ), backgroundColor
                        )
                    )
                }

                if (labelDisplay) {
                    // Placed before the featured story and, unlike the landing label, also given
                    // textColor.
                    items.add(0, HomeLabelItem(label, backgroundColor, textColor))
                }
            }

            return items
        }
    }
}
