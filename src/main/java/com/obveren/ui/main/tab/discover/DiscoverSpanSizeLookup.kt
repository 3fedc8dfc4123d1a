/*
 * Decides how many grid columns each entry of a landing adapter's list takes. Labels, unlisted
 * item types and the position one past the list end take the full spanCount. Thumbnail and normal
 * stories take wideSpan. Featured stories take wideSpan or narrowSpan depending on a flag that the
 * latest label sets and that is shared with the caller through a Ref.BooleanRef.
 */
package com.obveren.ui.main.tab.discover

import androidx.recyclerview.widget.GridLayoutManager
import app.feed.LandingAdapter
import kotlin.jvm.internal.Ref
import app.landing.item.FeaturedStoryItem
import app.landing.item.HomeLabel as HomeLabelItem
import app.landing.item.NormalStoryItem
import app.landing.item.ThumbnailStory
import app.landing.item.WatchFeatureThumbnailStory as WatchFeatureThumbnailStoryItem
import app.landing.item.WatchThumbnailStory as WatchThumbnailStoryItem

class DiscoverSpanSizeLookup(
    private val adapter: LandingAdapter,
    private val hasMoreLabel: Ref.BooleanRef,
    private val spanCount: Int,
    private val wideSpan: Int,
    private val narrowSpan: Int,
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        // A position equal to the list size has no list entry, so it is given the full row width.
        if (position == adapter.currentList.size) {
            return spanCount
        }
        return when (val item = adapter.currentList[position]) {
            is HomeLabelItem -> {
                // Stories after a "more stories" label are laid out wide
                hasMoreLabel.element = item.title.equals("more stories", ignoreCase = true) ||
                    item.title.equals("Everything else", ignoreCase = true)
                spanCount
            }
            is ThumbnailStory -> wideSpan
            is WatchThumbnailStoryItem -> wideSpan
            is NormalStoryItem -> wideSpan
            is FeaturedStoryItem -> if (hasMoreLabel.element) wideSpan else narrowSpan
            is WatchFeatureThumbnailStoryItem -> if (hasMoreLabel.element) wideSpan else narrowSpan
            else -> spanCount
        }
    }
}
