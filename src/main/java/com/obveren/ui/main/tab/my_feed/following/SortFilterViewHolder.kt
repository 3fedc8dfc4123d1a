/*
 * Shows a sort and filter bar inside the feed. The factory inflates the layout and passes in the
 * listener. The constructor sends the bar's click to that listener's onRetry. bindSection applies
 * the text scale and the counts from the item, and release hides the filter text view again.
 */
package com.obveren.ui.main.tab.my_feed.following

import android.view.View
import android.view.ViewGroup
import app.ui.binding.SortFilterBinding
import app.feed2.FeedListener
import app.feed2.SearchResultSortFilterInfoItem as SearchSortFilterItem
import app.res.LayoutIds
import app.ui.inflateView

class SortFilterViewHolder(view: View, private val itemClickListener: FeedListener) : HitViewHolder(
    view
) {
    private val binding = SortFilterBinding.bind(view)

    init {
        // Set once per holder, so this handler stays in place for every item the holder is later
        // bound to.
        binding.filterView.setOnSortFilterClicked {
            itemClickListener.onRetry()
        }
    }

    companion object Factory {
        val layoutId = LayoutIds.item_sort_filter

        fun create(parent: ViewGroup, itemClickListener: FeedListener): HitViewHolder {
            return SortFilterViewHolder(parent.inflateView(layoutId), itemClickListener)
        }
    }

    override fun bindSection(item: SearchSortFilterItem) {
        binding.filterView.setTextScale(textSize)

        binding.filterView.updateCounts(item.sortFilterInfo)
    }

    /**
     * INVISIBLE keeps the view's space in the layout, so the bar does not change size.
     */
    override fun release() {
        binding.filterView.setTVSoftFilterVisibility(View.INVISIBLE)
    }
}
