/*
 * Shows a paging control in the topic landing list and reports the page the user picks. The page
 * listener is set once in init, so a recycled holder keeps it, and bind only pushes new paging
 * info into the view.
 */
package com.obveren.ui.main.topic_landing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obveren.ui.custom_view.PagingView
import app.ui.binding.PagingViewBinding
import app.ui.topiclanding.PaginationItem
import app.res.LayoutIds

class PaginationViewHolder(
    view: View,
    private val itemClickListener: TopicLandingVH.OnTopicLandingItemClickListener
) : TopicLandingVH(view) {
    private val binding = PagingViewBinding.bind(view)

    init {
        binding.pagingView.setOnClickListener(object : PagingView.OnPageClickListener {
            override fun onPageClick(page: Int) {
                // The page number goes through the generic onItemClick, so the listener receives a
                // page number here, not a list position.
                itemClickListener.onItemClick(page)
            }
        })
    }

    override fun bind(item: PaginationItem) {
        binding.pagingView.updatePaging(item.pagingInfo)
    }

    companion object {
        private val LAYOUT = LayoutIds.item_pagination

        val layoutRes = LAYOUT

        fun create(
            parent: ViewGroup,
            itemClickListener: TopicLandingVH.OnTopicLandingItemClickListener
        ): TopicLandingVH {
            return LayoutInflater.from(parent.context)
                .inflate(layoutRes, parent, false).let {
                    PaginationViewHolder(it, itemClickListener)
                }
        }
    }
}
