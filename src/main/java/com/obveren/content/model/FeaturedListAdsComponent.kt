/*
 * Builds display items for a story list that carries a CTA, for landing, listen and watch screens.
 * Landing and listen both put every story into a single featured item. They then append a more
 * button when the CTA has a target, and insert the label at the top when label display is on.
 * Watch builds one item per story in a fixed positional pattern. It applies the same button and
 * label steps only when at least one story produced an item.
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

class FeaturedListAdsComponent(
    id: String,
    originalId: String,
    label: String?,
    labelDisplay: Boolean,
    stories: List<Story>,
    backgroundColor: Int,
    val ctaInfo: CtaInfo
) : StoryListComponent(
    id = id,
    originalId = originalId,
    label = label,
    labelDisplay = labelDisplay,
    stories = stories,
    backgroundColor = backgroundColor
) {

    /**
     * Every story goes into one featured item. The index and showAll arguments are not read here.
     */
    override fun toLandingItems(componentId: String, color: Int, index: Int, landingType: LandingType, showAll: Boolean): List<LandingItem> {
        val items: MutableList<LandingItem> = mutableListOf()
        items.add(
            HomeFeaturedStoryItem(
                componentId,
                stories,
                color,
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
     * Listen output is identical to landing output apart from the LISTEN type, so the two change
     * together.
     */
    override fun toListenItems(componentId: String, color: Int): List<LandingItem> {
        // This reuses the landing layout with LISTEN as the type. The 0 fills the index argument,
        // which toLandingItems does not read.
        return toLandingItems(componentId, color, 0, LandingType.LISTEN)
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
        val items: MutableList<LandingItem> = mutableListOf()

        // Each story's position alone picks its item type, so reordering stories changes the
        // layout.
        stories.forEachIndexed { index, story ->
            items.apply {
                add(
                    when (index) {
                        // Worked pattern: index 0 is the featured item and 1 is a thumbnail.
                        // Indexes 2 and 3 give 2 and 3 mod 4, so they are normal items. Indexes 4
                        // and 5 give 0 and 1, so they are thumbnails, and 6 and 7 are normal
                        // again.
                        0 ->
                            FeaturedStoryItem(
                                componentId,
                                story,
                                color,
                                textColor,
                                landingType = landingType
                            )

                        1 -> ThumbnailStory(story, color, true, textColor)
                        // later stories alternate in pairs between thumbnail and normal items
                        else -> when (index % 4) {
                            0, 1 -> ThumbnailStory(story, color, true, textColor)
                            else -> NormalStoryItem(
                                story,
                                color,
                                true,
                                textColor
                            )
                        }
                    }
                )
            }
        }

        // With no stories the list stays empty, so neither the more button nor the label is added.
        if (items.isNotEmpty()) {
            ctaInfo.cta?.let {
                items.add(MoreButtonItem(this, it, viewMoreTitleFallback(ctaInfo.viewMoreTitle, label), color))
            }
            if (labelDisplay) {
                // Unlike the landing path, the watch label also receives the text colour.
                items.add(0, HomeLabelItem(label, backgroundColor = color, textColor = textColor))
            }
        }

        return items
    }
}
