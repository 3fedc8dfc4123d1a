/*
 * Shows one label title in the video details list, sized by the holder's text size and colored
 * with the white color resource on every bind, whatever the item holds.
 */
package com.obveren.ui.main.video_details

import android.view.LayoutInflater
import android.view.ViewGroup
import com.obveren.ui.main.video_details.VideoDetailsVH.OnVideoDetailClick
import app.content.VideoDetailsLabel as VideoDetailsLabelItem
import app.ui.binding.LabelContentItemBinding
import app.res.ColorResources
import app.res.LayoutIds
import app.ui.getColorCompat

class LabelViewHolder(private val binding: LabelContentItemBinding) :
    VideoDetailsVH(binding.root) {
    override fun bind(item: VideoDetailsLabelItem) {
        bindTextSize(
            this.textSize,
            binding.nameText,
        )
        with(binding) {
            nameText.text = item.title
            // The color is set on each bind rather than only in the layout, so a recycled view
            // always ends up white.
            nameText.setTextColor(itemView.context.getColorCompat(ColorResources.white))
        }
    }

    companion object {
        val layoutId = LayoutIds.item_video_details_label

        fun create(
            parent: ViewGroup,
            itemClickListener: OnVideoDetailClick,
        ): LabelViewHolder {
            // Inflated without attaching, since RecyclerView adds the item view to the parent
            // itself.
            val binding =
                LabelContentItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
            return LabelViewHolder(binding)
        }
    }
}
