/*
 * Shows a thumbnail with a description, and a tap on the thumbnail reports gallery items to the
 * adapter listener. The factory inflates the layout and builds the holder. The click listener
 * reads galleryEvent when the tap happens, so while it is null a tap does nothing.
 */
package com.obveren.ui.main.details.article

import android.widget.ImageView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.res.LayoutIds
import app.ui.binding.DetailsImageWithDescriptionBinding
import com.obveren.content.mapper.GalleryEvent

class ImageWithDescriptionViewHolder(
    private val binding: DetailsImageWithDescriptionBinding,
    private val callbacks: ArticleDetailsAdapter.Listener?
) :
    ArticleDetailsVH(binding.root) {

    /**
     * Only read by the click listener; when it is null the tap is ignored.
     */
    private var galleryEvent: GalleryEvent? = null

    init {
        binding.thumbnail.setOnClickListener {
            galleryEvent?.let {
                // Passes null as the third argument, in the same way as the no-crop image holder.
                callbacks?.onImageClick(it.galleryItems, absoluteAdapterPosition, null)
            }
        }
    }

    override fun getImageViews(): List<ImageView> {
        return listOf(binding.thumbnail)
    }

    companion object Factory {
        val LAYOUT_ID= LayoutIds.item_details_image_with_description

        fun create(parent: ViewGroup, callbacks: ArticleDetailsAdapter.Listener?): ArticleDetailsVH {
            val inflater = LayoutInflater.from(parent.context)
            val binding = DetailsImageWithDescriptionBinding.inflate(inflater, parent, false)
            return ImageWithDescriptionViewHolder(binding, callbacks)
        }

        /**
         * The layout id doubles as the view type, so it has to be unique among the article detail
         * holders.
         */
        fun getViewType(): Int = LAYOUT_ID
    }
}
