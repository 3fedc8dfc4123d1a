/*
 * Turns a story list into two-column rows for the listen screen. toLandingItems returns that same
 * listen output, so the default and listen screens show identical items. Watch items come from
 * DefaultStoryListingComponent.toDefaultWatchItems with this component's label, stories and
 * ctaInfo. The label and stories are held by StoryListComponent, and ctaInfo is held here.
 */
package com.obveren.content.model

import app.landing.item.HomeLabel as HomeLabelItem
import app.landing.item.LandingItem
import app.landing.item.ListenContentListing2Column as ListenContentListing2ColumnItem
import app.landing.item.MoreButtonItem
import com.obveren.settings.model.TextSize

/**
 * The label, stories and colour are passed to StoryListComponent. ctaInfo stays public on this
 * class.
 */
class ContentListing2ColumnComponent(
    id: String,
    originalId: String,
    label: String?,
    labelDisplay: Boolean,
    stories: List<Story>,
    color: Int,
    val ctaInfo: CtaInfo
) : StoryListComponent(id, originalId, label, labelDisplay, stories, color) {
    override fun toLandingItems(
        componentId: String,
        color: Int,
        index: Int,
        landingType: LandingType,
        showAll: Boolean
    ): List<LandingItem> {
        return toListenItems(componentId, color)
    }

    override fun toListenItems(componentId: String, color: Int): List<LandingItem> {
        // With no stories, neither the label nor the more button is produced.
        if (stories.isEmpty()) return emptyList()

        // Only the first row has no divider. For three stories showDivider is false, true, true.
        val items = stories.mapIndexed<Story, LandingItem> { i, story ->
            ListenContentListing2ColumnItem(
                story = story,
                showDivider = i != 0,
                backgroundColor = color
            )
        }.toMutableList()

        if (items.isNotEmpty()) {
            // The button is appended before the label is inserted. Because the label goes to index
            // 0, the final order is still label, rows, button.
            ctaInfo.cta?.let {
                items.add(
                    MoreButtonItem(
                        component = this,
                        cta = it,
                        label = ctaInfo.viewMoreTitle.viewMoreTitleFallback(label),
                        backgroundColor = color
                    )
                )
            }

            if (labelDisplay) {
                items.add(0, HomeLabelItem(label, color))
            }
        }

        return items
    }

    /**
     * showAll and autoPlay are accepted but not passed to the default watch builder.
     */
    override fun toWatchItems(
        componentId: String,
        color: Int,
        textColor: Int,
        size: TextSize?,
        landingType: LandingType,
        showAll: Boolean,
        autoPlay: Boolean
    ): List<LandingItem> {
        return DefaultStoryListingComponent.toDefaultWatchItems(
            component = this,
            label = label,
            labelDisplay = labelDisplay,
            stories = stories,
            ctaInfo = ctaInfo,
            backgroundColor = color,
            textColor = textColor,
            size = size,
            landingType = landingType,
        )
    }
}
