/*
 * Turns a list of stories into landing, listen and watch items. Landing and watch lay out one item
 * per story, choosing the kind by position and by whether imageUrl is blank, while listen wraps
 * all the stories in a single FeaturedStoryListen. In every method the label is inserted at the
 * front and the MoreButtonItem appended only when at least one content item was built, so an empty
 * story list yields an empty list.
 */
package com.obveren.content.model

import com.obveren.settings.model.TextSize
import app.landing.item.FeaturedStoryItem
import app.landing.item.FeaturedStoryListen
import app.landing.item.HomeLabel as HomeLabelItem
import app.landing.item.LandingItem
import app.landing.item.MoreButtonItem
import app.landing.item.NormalStoryItem
import app.landing.item.ThumbnailStory
import app.landing.item.WatchFeatureThumbnailStory as WatchFeatureThumbnailStoryItem
import app.landing.item.WatchThumbnailStory as WatchThumbnailStoryItem

class InfinityComponent(
    id: String,
    originalId: String,
    label: String?,
    labelDisplay: Boolean,
    stories: List<Story>,
    backgroundColor: Int,
    val ctaInfo: CtaInfo
) : StoryListComponent(id, originalId, label, labelDisplay, stories, backgroundColor) {
    override fun toLandingItems(
        componentId: String,
        backgroundColor: Int,
        textColor: Int,
        landingType: LandingType,
        showAll: Boolean
    ): List<LandingItem> {

        val landingItems: MutableList<LandingItem> = mutableListOf()
        // The first story becomes the featured item whatever its image. Later stories become
        // thumbnails when imageUrl is non-blank and plain items otherwise. With A, B (image) and C
        // (no image) this gives FeaturedStoryItem(A), ThumbnailStory(B, index 1) and
        // NormalStoryItem(C).
        stories.forEachIndexed { index, story ->
            when {
                index == 0 -> landingItems.add(
                    FeaturedStoryItem(
                        componentId,
                        story,
                        backgroundColor,
                        landingType = landingType
                    )
                )

                // The story's position in the whole list is passed on, so the first thumbnail gets
                // index 1, not 0.
                story.imageUrl.isNullOrBlank().not() -> landingItems.add(
                    ThumbnailStory(
                        story,
                        backgroundColor,
                        true,
                        null,
                        index
                    )
                )

                else -> landingItems.add(
                    NormalStoryItem(
                        story,
                        backgroundColor,
                        true
                    )
                )
            }
        }

        if (landingItems.isNotEmpty()) {
            if (labelDisplay) {
                // This label is built without isNavigable or textColor.
                landingItems.add(0, HomeLabelItem(label, backgroundColor))
            }
            // The button is appended after all stories, with its title from viewMoreTitleFallback
            // given ctaInfo.viewMoreTitle and label.
            ctaInfo.cta?.let {
                landingItems.add(
                    MoreButtonItem(
                        this,
                        it,
                        viewMoreTitleFallback(ctaInfo.viewMoreTitle, label),
                        backgroundColor
                    )
                )
            }
        }
        return landingItems
    }

    override fun toListenItems(componentId: String, backgroundColor: Int): List<LandingItem> {
        val landingItems: MutableList<LandingItem> = mutableListOf()
        // This is added only when there are stories, so with none there is no label and no button.
        if (stories.isNotEmpty()) {
            // Every story goes into this one item, so the listen surface shows at most three
            // items: the label, this item and the button.
            landingItems.add(FeaturedStoryListen(stories, backgroundColor, false))
        }

        if (landingItems.isNotEmpty()) {
            if (labelDisplay) {
                landingItems.add(0, HomeLabelItem(label, backgroundColor))
            }
            ctaInfo.cta?.let {
                landingItems.add(
                    MoreButtonItem(
                        this,
                        it,
                        viewMoreTitleFallback(ctaInfo.viewMoreTitle, label),
                        backgroundColor
                    )
                )
            }
        }

        return landingItems
    }

    override fun toWatchItems(
        componentId: String,
        backgroundColor: Int,
        textColor: Int,
        settingFontSize: TextSize?,
        landingType: LandingType,
        showAll: Boolean,
        autoPlay: Boolean
    ): List<LandingItem> {
        val landingItems: MutableList<LandingItem> = mutableListOf()
        // This uses the same selection as the landing layout, but with the watch item types and
        // textColor passed to each item; the featured item is given showDivider = false.
        stories.forEachIndexed { index, story ->
            when {
                index == 0 -> landingItems.add(
                    WatchFeatureThumbnailStoryItem(
                        story,
                        backgroundColor,
                        showDivider = false,
                        textColor = textColor
                    )
                )

                story.imageUrl.isNullOrBlank().not() -> landingItems.add(
                    WatchThumbnailStoryItem(
                        story,
                        backgroundColor,
                        true,
                        textColor,
                        index
                    )
                )

                else -> landingItems.add(
                    NormalStoryItem(
                        story,
                        backgroundColor,
                        true,
                        textColor
                    )
                )
            }
        }

        if (landingItems.isNotEmpty()) {
            if (labelDisplay) {
                // The watch label also receives textColor, unlike the landing and listen labels.
                landingItems.add(0, HomeLabelItem(label, backgroundColor, textColor))
            }
            ctaInfo.cta?.let {
                landingItems.add(
                    MoreButtonItem(
                        this,
                        it,
                        viewMoreTitleFallback(ctaInfo.viewMoreTitle, label),
                        backgroundColor
                    )
                )
            }
        }
        return landingItems
    }
}
