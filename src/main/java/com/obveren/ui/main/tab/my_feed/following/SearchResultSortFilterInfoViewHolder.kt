/*
 * Shows the sort and filter bar in search results and forwards taps on it to a
 * SortFilterClickListener. The tap handler is wired once per holder, while `bind` reapplies the
 * text scale and the item's hit on every rebind.
 */
package com.obveren.ui.main.tab.my_feed.following

import android.view.View
import android.view.ViewGroup
import ec.inflate
import app.res.LayoutIds
import nb.SortFilterClickListener
import nb.SortFilterItem
import app.ui.binding.SortFilterBinding

class SearchResultSortFilterInfoViewHolder(view: View, private val itemClickListener: SortFilterClickListener) : HitViewHolder(view) {
    private val binding = SortFilterBinding.bind(view)

    init {
        binding.sortFilterLayout.setOnSortFilterClicked { itemClickListener.onSortFilterClick() }
    }

    override fun bind(item: SortFilterItem) {
        binding.sortFilterLayout.setTextScale(textScale)
        binding.sortFilterLayout.bindItem(item.hit)
    }

    /**
     * Uses INVISIBLE rather than GONE, so the layout keeps its space.
     */
    override fun hideSoftFilter() {
        binding.sortFilterLayout.setTVSoftFilterVisibility(View.INVISIBLE)
    }

    companion object {
        val layoutResId: Int = LayoutIds.item_sort_filter

        fun create(parent: ViewGroup, itemClickListener: SortFilterClickListener): HitViewHolder {
            val view: View = parent.inflate(layoutResId)
            return SearchResultSortFilterInfoViewHolder(view, itemClickListener)
        }
    }

}
