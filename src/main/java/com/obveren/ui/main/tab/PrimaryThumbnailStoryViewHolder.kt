/*
 * Shows one thumbnail story, with binding and click handling inherited from BaseItemVH. The holder
 * adds only its image view list and a factory that inflates the thumbnail layout.
 */
package com.obveren.ui.main.tab

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.view.ViewGroup

import com.obveren.R

import app.ui.binding.ThumbnailStoryContentBinding

class PrimaryThumbnailStoryViewHolder(
    private val binding: ThumbnailStoryContentBinding,
    itemClickListener: LandingVH.OnLandingItemClickListener,
) : BaseItemVH(
    itemView = binding.root,
    itemClickListener = itemClickListener,
) {

    /**
     * The single thumbnail image is the only view handed to the base class for image handling.
     */
    override fun getImageViews(): List<ImageView>? =
        listOf(binding.ivImage)

    companion object {
        private val LAYOUT_ID = R.layout.item_thumbnail_story_primary

        // Inflates without attaching to the parent and passes the listener on to BaseItemVH.
        fun create(
            parent: ViewGroup,
            itemClickListener: LandingVH.OnLandingItemClickListener,
        ): LandingVH {
            val binding =
                ThumbnailStoryContentBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )

            return PrimaryThumbnailStoryViewHolder(
                binding = binding,
                itemClickListener = itemClickListener,
            )
        }

        fun getLayoutId(): Int =
            LAYOUT_ID
    }
}
