/*
 * View holder for a topic landing row with a sort and filter control. The factory inflates the
 * row, the constructor forwards control clicks to the shared listener, and each bind applies the
 * inherited textScale and the item's label.
 */
package com.obveren.ui.main.topic_landing

import android.view.View
import android.view.ViewGroup
import databinding.ItemSortFilterBinding
import extensions.inflate
import app.res.LayoutIds
import app.ui.topiclanding.SortFilterInfoItem

class SortFilterInfoVH(
    view: View,
    private val itemClickListener: TopicLandingVH.ItemClickListener
) : TopicLandingVH(view) {

    private val binding = ItemSortFilterBinding.bind(view)

    init {
        binding.sortFilter.setOnSortFilterClicked {
            itemClickListener.onSortFilterClicked()
        }
    }

    override fun displaySortFilterInfo(item: SortFilterInfoItem) {
        // textScale comes from TopicLandingVH and is applied again on every bind, so a recycled
        // row picks up the current scale.
        binding.sortFilter.setTextScale(textScale)
        binding.sortFilter.setFilterLabel(item.label)
    }

    override fun recycle() {
        // Called when the row is recycled, so the next bind starts with that view INVISIBLE.
        binding.sortFilter.setTVSoftFilterVisibility(View.INVISIBLE)
    }

    companion object Factory {
        val layoutRes = LayoutIds.item_sort_filter
        fun create(parent: ViewGroup, itemClickListener: TopicLandingVH.ItemClickListener): TopicLandingVH {
            val view = parent.inflate(layoutRes)
            return SortFilterInfoVH(view, itemClickListener)
        }
    }

}
