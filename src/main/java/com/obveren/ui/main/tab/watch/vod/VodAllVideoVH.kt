/*
 * Hosts a nested two-column grid of videos inside one row of the video listing. The inner adapter
 * and layout manager are created once per holder. Each bind passes on the current text size,
 * submits the row's video list, and adds the spacing decoration the first time only.
 */
package com.obveren.ui.main.tab.watch.vod

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.article.SpacingItemDecoration
import app.article.SpacingSizes
import app.res.LayoutIds
import app.ui.dipToPixels
import app.ui.binding.RecyclerListBinding
import app.ui.inflateView
import app.vod.SearchTextItem

class VodAllVideoVH(view: View, itemClickListener: VodViewHolder.OnClickListener) : VodViewHolder(view) {
    private val binding = RecyclerListBinding.bind(view)
    private val adapter = VodAllVideoAdapter(itemClickListener)

    init {
        binding.list.layoutManager = GridLayoutManager(view.context, 2)
        binding.list.adapter = adapter
        // Nested scrolling is off for the inner grid, which sits inside the outer scrolling list.
        binding.list.isNestedScrollingEnabled = false
    }

    override fun bindAllVideos(item: SearchTextItem) {
        val binding = this.binding
        val context = itemView.context
        // The text size is set before the list is submitted, so cards bound from this list pick it
        // up.
        adapter.textSize = textSize
        adapter.submitList(item.videos)
        // Holders are rebound when recycled. Without this check, each bind would add another
        // decoration and the spacing would stack up. The column count 2 passed here must match the
        // grid's span count.
        if (binding.list.itemDecorationCount == 0) {
            binding.list.addItemDecoration(
                SpacingItemDecoration(
                    2,
                    SpacingSizes(
                        context.dipToPixels(15),
                        context.dipToPixels(15),
                        context.dipToPixels(15)
                    )
                )
            )
        }
    }

    companion object {
        val layoutId = LayoutIds.item_vod_all_video_container
        fun create(parent: ViewGroup, itemClickListener: VodViewHolder.OnClickListener): VodAllVideoVH {
            return VodAllVideoVH(parent.inflateView(layoutId), itemClickListener)
        }
    }
}
