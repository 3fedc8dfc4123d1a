/*
 * Decides how many grid columns each item in the landing adapter's list spans, choosing by the
 * item's class. Thumbnail and normal stories fill the whole row, the four featured types take
 * either the whole row or featuredSpan depending on featuredFullWidth, and all other items use
 * defaultSpan.
 */
package com.obveren.ui.main.tab.watch

import androidx.recyclerview.widget.GridLayoutManager
import app.landing.carousel.LandingAdapter
import app.landing.item.ThumbnailStory
import app.landing.item.WatchThumbnailStory as WatchThumbnailStoryItem
import app.landing.item.NormalStoryItem
import app.landing.item.FeaturedStoryItem
import app.landing.item.WatchFeatureThumbnailStory as WatchFeatureThumbnailStoryItem
import app.landing.item.WatchPrimaryFeaturedStory as WatchPrimaryFeaturedStoryItem
import app.landing.item.WatchSecondaryFeaturedStoryItem

/** Custom span size lookup class for the story grid */
class GridSpanSizeLookup(
        private val adapter: LandingAdapter,
        private val fullSpan: Int,
        private val featuredFullWidth: Boolean,
        private val featuredSpan: Int,
        private val defaultSpan: Int
) :
        GridLayoutManager.SpanSizeLookup() {
    /**
     * The branches are checked in order, and the first check handles the position one past the end
     * of currentList, so that trailing position gets defaultSpan before the list is indexed.
     */
    override fun getSpanSize(position: Int): Int =
            when {
                position == adapter.currentList.size -> defaultSpan // extra trailing item
                adapter.currentList[position] is ThumbnailStory -> fullSpan
                adapter.currentList[position] is WatchThumbnailStoryItem -> fullSpan
                adapter.currentList[position] is NormalStoryItem -> fullSpan
                // Any item that is not one of the four featured types gets defaultSpan here, so
                // only featured items reach the last two branches; for example, with fullSpan 2,
                // featuredSpan 1 and featuredFullWidth false, a FeaturedStoryItem spans 1 column.
                adapter.currentList[position] !is FeaturedStoryItem &&
                        adapter.currentList[position] !is WatchFeatureThumbnailStoryItem &&
                        adapter.currentList[position] !is WatchPrimaryFeaturedStoryItem &&
                        adapter.currentList[position] !is WatchSecondaryFeaturedStoryItem ->
                        defaultSpan
                featuredFullWidth -> fullSpan
                else -> featuredSpan
            }
}
