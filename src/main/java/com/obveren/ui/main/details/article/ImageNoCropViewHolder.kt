/*
 * Shows one image with its description and lets a tap on the thumbnail open it as a gallery.
 * bindItem loads the image, fills both description views with the same HTML text and stores a
 * GalleryEvent built from this single image. The click listener is attached once in init and reads
 * that stored event, so a tap before the first bind sends nothing.
 */
package com.obveren.ui.main.details.article

import android.widget.ImageView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.res.LayoutIds
import app.ui.binding.ItemDetailsImageWithDescriptionNoCropBinding
import app.ui.doNothing
import com.obveren.util.loadImageWithCallback
import com.obveren.content.mapper.GalleryEvent
import com.obveren.content.mapper.toGalleryList

class ImageNoCropViewHolder(
    private val binding: ItemDetailsImageWithDescriptionNoCropBinding,
    callbacks: ArticleDetailsAdapter.Listener?
) : ArticleDetailsVH(binding.root) {

    /**
     * Replaced on every bind, so a recycled holder always reports the image it currently shows;
     * null until bindItem has run.
     */
    private var galleryEvent: GalleryEvent? = null

    init {
        binding.ivThumbnail.setOnClickListener { view ->
            galleryEvent?.let { event ->
                callbacks?.onImageClick(event.galleryItems, absoluteAdapterPosition, null)
            }
        }
    }

    override fun bindItem(item: ArticleDetailItem.ImageNoCropItem) {
        bindTextSize(textSize, binding.tvDescription, binding.tvLongestDescription)

        binding.ivThumbnail.loadImageWithCallback(item.image.url) {
            binding.layoutItemDetailsImageWithDescription.doNothing()
        }

        binding.tvDescription.setHtmlText(item.image.description)
        binding.tvLongestDescription.setHtmlText(item.image.description)
        // The gallery holds only this one image, and the click passes the holder's current adapter
        // position with it.
        galleryEvent = GalleryEvent(item.image.description, listOf(item.image).toGalleryList())
    }

    override fun getImageViews(): List<ImageView> = listOf(binding.ivThumbnail)

    companion object Factory {
        val LAYOUT_ID = LayoutIds.item_details_image_with_description_no_crop

        fun create(parent: ViewGroup, callback: ArticleDetailsAdapter.Listener?): ArticleDetailsVH {
            val inflater = LayoutInflater.from(parent.context)
            // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
            return ImageNoCropViewHolder(
                ItemDetailsImageWithDescriptionNoCropBinding.inflate(inflater, parent, false),
                callback
            )
        }

        // The view type is the layout id itself, so it must differ from every other holder's id
        // for the adapter to choose this holder.
        fun getViewType(): Int = LAYOUT_ID
    }
}
