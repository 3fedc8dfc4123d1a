/*
 * Shows a video's description as HTML in a single text view, applying the holder's text size
 * before setting the text; the click listener passed to create is not given to the holder.
 */
package com.obveren.ui.main.video_details

import android.view.LayoutInflater
import android.view.ViewGroup
import com.obveren.ui.main.video_details.VideoDetailsVH.OnVideoDetailClick
import app.content.VideoDetailsDescriptionItem
import app.ui.binding.VideoDescriptionBinding
import app.res.LayoutIds

class DescriptionViewHolder(val binding: VideoDescriptionBinding) :
    VideoDetailsVH(binding.root) {
    override fun bind(item: VideoDetailsDescriptionItem) {
        bindTextSize(this.textSize, binding.tvDescription)
        with(binding) {
            tvDescription.setHtmlText(item.heroMedia.description)
        }
    }

    companion object {
        val layoutId = LayoutIds.item_video_details_description

        fun create(
            parent: ViewGroup,
            itemClickListener: OnVideoDetailClick,
        ): DescriptionViewHolder {
            // Inflated with attachToParent false, because RecyclerView attaches item views to the
            // parent itself.
            val binding =
                VideoDescriptionBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
            return DescriptionViewHolder(binding)
        }
    }
}
