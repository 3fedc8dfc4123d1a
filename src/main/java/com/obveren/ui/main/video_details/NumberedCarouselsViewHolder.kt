/*
 * Shows a horizontal carousel of stories that snaps items to the centre. The constructor attaches
 * a horizontal linear layout manager, a StoryAdapter and a CenterSnapHelper to the inner list
 * once. bind passes the text size on, submits the stories, and scrolls to the adapter's middle
 * position after the list has been applied.
 */
package com.obveren.ui.main.video_details

import videodetails.StoryAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.obveren.ui.main.video_details.VideoDetailsVH.OnVideoDetailClick
import app.ui.binding.ItemVideoDetailsNumberedCarouselsBinding
import app.content.VideoDetailsCarouselListingItem
import com.obveren.R
import app.ui.CenterSnapHelper

class NumberedCarouselsViewHolder(
        private val binding: ItemVideoDetailsNumberedCarouselsBinding,
        itemClickListener: OnVideoDetailClick
) : VideoDetailsVH(binding.root) {

    private val storyAdapter = StoryAdapter(itemClickListener)

    init {
        val context = itemView.context

        val snapHelper: SnapHelper = CenterSnapHelper()
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rvContent.layoutManager = layoutManager
        binding.rvContent.adapter = storyAdapter

        // Attached last, once the list already has its layout manager and adapter.
        snapHelper.attachToRecyclerView(binding.rvContent)
    }

    override fun bind(item: VideoDetailsCarouselListingItem) {
        // Set before submitList so rows bound from the new list use this size.
        storyAdapter.textSize = textSize
        // Once the stories are set, jump to the adapter's middle position
        storyAdapter.submitList(item.stories) {
            // Scrolling in the commit callback waits until the new list is applied; scrolling
            // earlier could use the old item count.
            binding.rvContent.scrollToPosition(
                storyAdapter.getMiddlePosition()
            )
        }
    }

    companion object {
        val layoutId: Int = R.layout.item_video_details_numbered_carousels

        fun create(
                parent: ViewGroup,
                itemClickListener: OnVideoDetailClick
        ): NumberedCarouselsViewHolder {
            val binding = ItemVideoDetailsNumberedCarouselsBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
            )
            return NumberedCarouselsViewHolder(binding, itemClickListener)
        }
    }
}
