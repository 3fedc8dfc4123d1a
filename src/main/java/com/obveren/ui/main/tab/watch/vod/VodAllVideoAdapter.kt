/*
 * Lists all-video entries as article-style cards for the inner grid of an all-videos row. Each
 * card holder keeps the last bound video, so its click listeners, set once at creation, report
 * that video. Binding applies the adapter's text size, then the category and title as HTML text,
 * the image, and the release date with duration.
 */
package com.obveren.ui.main.tab.watch.vod

import android.view.View
import android.view.ViewGroup
import app.navigation.TextSizeListAdapter
import app.navigation.TextSizeViewHolder
import app.res.DrawableRes
import app.res.LayoutIds
import app.ui.ImageLoader
import app.ui.binding.ArticleItemBinding
import app.ui.inflateView
import app.ui.setHtmlTextWithSymbols
import com.obveren.content.model.StoryType
import com.obveren.content.model.VodAllVideo
import com.obveren.settings.model.TextSize

class VodAllVideoAdapter(private val listener: VodViewHolder.OnClickListener) :
    TextSizeListAdapter<VodAllVideo, VodAllVideoAdapter.VodAllVideoItemVH>(VodAllVideo.DIFF_UTIL) {

    /**
     * Every view type gets the same holder, because this adapter shows only one kind of card.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VodAllVideoItemVH {
        return VodAllVideoItemVH.create(parent, listener)
    }

    override fun onBindViewHolder(holder: VodAllVideoItemVH, position: Int) {
        val item = getItem(position)
        holder.bindDetail(item, textSize)
    }

    class VodAllVideoItemVH(
        view: View,
        itemClickListener: VodViewHolder.OnClickListener
    ) : TextSizeViewHolder(view) {

        /**
         * Stays null until the first bind; taps before that are ignored by the let calls.
         */
        private var video: VodAllVideo? = null
        private val binding = ArticleItemBinding.bind(view)

        init {
            view.setOnClickListener {
                video?.let { itemClickListener.onItemClick(it) }
            }
            // The options button passes the tapped button view itself, not the whole card,
            // together with the video.
            binding.ivOptions.setOnClickListener { clickedView ->
                video?.let { itemClickListener.onViewClick(clickedView, it) }
            }
        }

        fun bindDetail(detail: VodAllVideo, size: TextSize?) {
            video = detail
            super.bindTextSize(size, binding.tvTitle, binding.tvCategory, binding.timeInfoView)

            // The first row of the two-column grid has no divider
            binding.divider.visibility = if (absoluteAdapterPosition != 0 && absoluteAdapterPosition != 1)
                View.VISIBLE
            else
                View.GONE

            binding.tvCategory.setHtmlTextWithSymbols(detail.category)
            binding.tvTitle.setHtmlTextWithSymbols(detail.title)

            ImageLoader.loadUrlImage(binding.ivImage, detail.imageUrl, true)
            // The time info always uses the watch icon and the VIDEO story type, whatever the
            // entry is.
            binding.timeInfoView.bindTimeInfo(
                detail.releaseDate, detail.duration,
                DrawableRes.ic_watch, null, StoryType.VIDEO
            )

        }

        companion object {
            fun create(parent: ViewGroup, itemClickListener: VodViewHolder.OnClickListener): VodAllVideoItemVH {
                return VodAllVideoItemVH(parent.inflateView(LayoutIds.item_vod_all_video), itemClickListener)
            }
        }
    }
}
