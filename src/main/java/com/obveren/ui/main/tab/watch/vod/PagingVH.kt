/*
 * Shows the page selector row of the video listing. The click listener is attached once in init
 * and forwards each tapped page number to the listing's onPageChange. bindPaging only refreshes
 * the paging view from the item's pagingInfo, so rebinding a recycled holder never adds more
 * listeners.
 */
package com.obveren.ui.main.tab.watch.vod

import android.view.View
import android.view.ViewGroup
import app.res.LayoutIds
import app.ui.binding.PagingBinding
import app.ui.inflateView
import com.obveren.ui.custom_view.PagingView
import app.vod.PagingItem as ItemLayoutUtils

class PagingVH(view: View, itemClickListener: VodViewHolder.OnClickListener) : VodViewHolder(view) {
    private val binding = PagingBinding.bind(view)

    init {
        binding.pagingView.setOnClickListener(PagingClickListener(itemClickListener))
    }
     override fun bindPaging(item: ItemLayoutUtils) {
        binding.pagingView.updatePaging(item.pagingInfo, true)
    }

    companion object {
        val layoutId = LayoutIds.item_vod_paging_container
        fun create(parent: ViewGroup, itemClickListener: VodViewHolder.OnClickListener): PagingVH {
            return PagingVH(parent.inflateView(layoutId), itemClickListener)
        }

    }
    /**
     * Adapts the paging view's page callback to VodViewHolder.OnClickListener, passing the page
     * number through unchanged.
     */
    class PagingClickListener(private val itemClickListener: VodViewHolder.OnClickListener) : PagingView.OnPageClickListener {
        override fun onPageClick(page: Int) {
            itemClickListener.onPageChange(page)
        }
    }
}
