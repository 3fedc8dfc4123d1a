/*
 * Shows one VOD listing section as a two-column grid nested inside a row of an outer list. At
 * construction the holder inflates its container, then wires a nested grid adapter and layout
 * manager once. Each bind hands the section's items to that adapter and passes the current
 * textSize down, so the nested cells restyle when it changes. Spacing is added only on the first
 * bind.
 */
package com.obveren.ui.main.tab.watch.vod

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.article.SpacingItemDecoration
import app.article.SpacingSizes
import app.res.LayoutIds
import app.ui.dpToPx
import app.ui.inflateView
import app.ui.binding.RecyclerListBinding2
import app.vod.ListingItem as VodListingSection

class VodGridViewHolder(view: View, itemClickListener: VodViewHolder.OnClickListener) : VodViewHolder(view) {
    private val binding = RecyclerListBinding2.bind(view)
    /**
     * Setup runs once per holder, so a recycled holder keeps the same nested adapter and grid.
     * Nested scrolling is off, so the nested grid does not scroll on its own.
     */
    private val adapter = VodListingGridAdapter(itemClickListener).apply {
        binding.recyclerView.layoutManager = GridLayoutManager(view.context, 2)
        binding.recyclerView.adapter = this
        binding.recyclerView.isNestedScrollingEnabled = false
    }

    override fun bindListing(item: VodListingSection) = with(binding) {
        val context = itemView.context
        // The sizes are compared before the assignment. When the size changed, refresh runs after
        // submitList so that cells which are already bound take the new size; the diff alone would
        // not rebind items whose content is unchanged.
        val updateTextSize = adapter.textSize != textSize
        adapter.textSize = textSize
        adapter.submitList(item.items)
        if (updateTextSize) adapter.refresh()
        // A recycled holder comes back here with the decoration already attached. The count check
        // keeps spacing from stacking on every bind, and the 2 passed in matches the grid's column
        // count.
        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(
                SpacingItemDecoration(
                    2,
                    SpacingSizes(context.dpToPx(20), context.dpToPx(15), context.dpToPx(15))
                )
            )
        }
    }

    companion object {
        private val LAYOUT_ID = LayoutIds.item_vod_listing_container
        fun getLayoutId() = LAYOUT_ID
        fun create(parent: ViewGroup, itemClickListener: VodViewHolder.OnClickListener) =
            VodGridViewHolder(parent.inflateView(getLayoutId()), itemClickListener)
    }
}
