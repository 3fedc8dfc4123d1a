/*
 * Renders a page selector row. The click listener is attached once, when the holder is created,
 * and each bind only refreshes the pages shown from the item's paging info.
 */
package com.obveren.ui.main.tab.my_feed.following

import android.view.View
import android.view.ViewGroup
import app.ui.binding.PagingViewBinding
import com.obveren.ui.custom_view.PagingView
import app.feed2.FeedListener
import app.feed2.PaginationItem
import app.res.LayoutIds
import app.ui.inflateView

class PaginationVH(view: View, private val itemClickListener: FeedListener) : HitViewHolder(view) {
    private val binding = PagingViewBinding.bind(view)

    init {
        // Installed once per holder, so a recycled holder keeps passing the chosen page number to
        // the same FeedListener's onPageSelected.
        binding.pagingView.setOnClickListener(object : PagingView.OnPageClickListener {
            override fun onPageClick(page: Int) {
                itemClickListener.onPageSelected(page)
            }
        })
    }
    override fun bindPagination(item: PaginationItem) {
        binding.pagingView.updatePaging(item.pagingInfo)
    }

    companion object {
        val layoutId = LayoutIds.item_pagination

        fun create(viewGroup: ViewGroup, itemClickListener: FeedListener): HitViewHolder {
            val view = viewGroup.inflateView(layoutId)
            return PaginationVH(view, itemClickListener)
        }
    }
}
