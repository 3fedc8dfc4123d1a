/*
 * Holds a plain story row inflated from item_story. The category line is hidden once in init and
 * nothing in this class shows it again, so every row of this type omits it. The click listener is
 * kept, but no call to it appears here.
 */
package com.obveren.ui.main.video_details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import com.obveren.ui.main.video_details.VideoDetailsVH.OnVideoDetailClick
import app.ui.binding.ItemStoryBinding
import com.obveren.R

class StoryViewHolder(
    private val binding: ItemStoryBinding,
    private val itemClickListener: OnVideoDetailClick
) :
        VideoDetailsVH(binding.root) {

    init {
        binding.tvCategory.isGone = true
    }

    companion object {
        val layoutId: Int = R.layout.item_story

        fun create(
                parent: ViewGroup,
                itemClickListener: OnVideoDetailClick
        ): StoryViewHolder {
            val binding = ItemStoryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
            )
            return StoryViewHolder(binding, itemClickListener)
        }
    }
}
