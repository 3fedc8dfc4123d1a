/*
 * Sets how many grid columns each landing adapter item spans. Labels, the position just past the
 * list and unknown item types take the full span, and thumbnail and normal stories take half.
 * Featured items take half or small span depending on the shared isMoreStories flag. Each label
 * sets that flag when its span is looked up, so a featured item's span follows the last label
 * measured before it.
 */
package com.obveren.ui.main.tab.home.section_landing

import androidx.recyclerview.widget.GridLayoutManager
import app.feed.LandingAdapter
import app.landing.item.FeaturedStoryItem
import app.landing.item.HomeLabel as HomeLabelItem
import app.landing.item.NormalStoryItem
import app.landing.item.ThumbnailStory
import app.landing.item.WatchFeatureThumbnailStory as WatchFeatureThumbnailStoryItem
import app.landing.item.WatchThumbnailStory as WatchThumbnailStoryItem
import kotlin.jvm.internal.Ref

class SectionLandingSpanSizeLookup(
    private val adapter: LandingAdapter,
    private val isMoreStories: Ref.BooleanRef,
    private val fullSpan: Int,
    private val halfSpan: Int,
    private val smallSpan: Int
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int) = when {
        // A position equal to the list size, one past the last item, gets the full span without
        // indexing into the list.
        position == adapter.currentList.size -> fullSpan
        adapter.currentList[position] is HomeLabelItem -> {
            val item = adapter.currentList[position]
            item as HomeLabelItem
            // A title of "more stories" or "Everything else", matched ignoring case, sets the
            // flag. Any other label title clears it.
            isMoreStories.element =
                item.title.equals("more stories", ignoreCase = true) ||
                        item.title.equals("Everything else", ignoreCase = true)
            fullSpan
        }
        adapter.currentList[position] is ThumbnailStory -> halfSpan
        adapter.currentList[position] is WatchThumbnailStoryItem -> halfSpan
        adapter.currentList[position] is NormalStoryItem -> halfSpan
        adapter.currentList[position] is FeaturedStoryItem ||
                adapter.currentList[position] is WatchFeatureThumbnailStoryItem -> {
            when {
                // For example, after a label titled MORE STORIES a featured item gets halfSpan,
                // and after any other label it gets smallSpan.
                isMoreStories.element -> halfSpan
                else -> smallSpan
            }
        }
        else -> fullSpan
    }
}
