/*
 * Holds a thumbnail story row whose views sit inside an included innerContent layout. The category
 * line is hidden once at construction, and the row's image is the only view returned by
 * getImageViews.
 */
package com.obveren.ui.main.video_details

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.view.ViewGroup
import androidx.core.view.isGone
import com.obveren.ui.main.video_details.VideoDetailsVH.OnVideoDetailClick
import app.ui.binding.ThumbnailStoryBinding
import com.obveren.R

class ThumbnailStoryViewHolder(
    private val binding: ThumbnailStoryBinding,
    private val itemClickListener: OnVideoDetailClick
) :
        VideoDetailsVH(binding.root) {

    init {
        // Done once per holder rather than on each bind, since nothing in this class makes it
        // visible again.
        binding.innerContent.tvCategory.isGone = true
    }

    /**
     * The row's image, whose pending load is cancelled when the holder is recycled.
     */
    override fun getImageViews(): List<ImageView> = listOf(binding.innerContent.ivImage)

    companion object {
        val layoutId: Int = R.layout.item_thumbnail_story

        fun create(
                parent: ViewGroup,
                itemClickListener: OnVideoDetailClick
        ): ThumbnailStoryViewHolder {
            val binding = ThumbnailStoryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
            )
            return ThumbnailStoryViewHolder(binding, itemClickListener)
        }
    }
}
