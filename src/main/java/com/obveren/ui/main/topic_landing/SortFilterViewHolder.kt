/*
 * Shows the sort and filter bar row. bind scales its text by textSize and passes the item's
 * sortFilterInfo counts to filterView. A tap on the sort or filter control goes to the listener's
 * onMore, which the adapter maps to onSortFilterClick. reset hides one text view of filterView
 * with INVISIBLE, which keeps its space in the layout.
 */
package com.obveren.ui.main.topic_landing

import android.view.View
import android.view.ViewGroup
import app.res.LayoutIds
import app.ui.binding.SortFilterBinding
import app.ui.inflateView
import app.ui.topiclanding.SortFilterInfoItem

class SortFilterViewHolder(view: View, val itemClickListener: TopicLandingVH.OnTopicLandingItemClickListener
): TopicLandingVH(view) {

    val binding: SortFilterBinding = SortFilterBinding.bind(view)

    companion object Factory {
        private val LAYOUT = LayoutIds.item_sort_filter

        val layoutId: Int
            get() = LAYOUT

        fun create(parent: ViewGroup, itemClickListener: TopicLandingVH.OnTopicLandingItemClickListener): TopicLandingVH =
            SortFilterViewHolder(parent.inflateView(layoutId), itemClickListener)
    }

    init {
        binding.filterView.setOnSortFilterClicked {
            itemClickListener.onMore()
        }
    }

    override fun bind(item: SortFilterInfoItem) {
        binding.filterView.setTextScale(textSize)
        binding.filterView.updateCounts(item.sortFilterInfo)
    }

    override fun reset() {
        binding.filterView.setTVSoftFilterVisibility(View.INVISIBLE)
    }
}
