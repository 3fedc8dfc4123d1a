/*
 * Binds an image item of an article details list to a view holder that shows the image uncropped,
 * with text beneath it, and turns a tap on the image into a gallery click. Each bind stores a
 * GalleryEvent built from the item's image, and the click listener set in init reads that stored
 * event when tapped, so a tap before the first bind sends nothing.
 */
package com.obveren.ui.main.details.article

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obveren.content.mapper.GalleryEvent
import com.obveren.content.mapper.toGalleryList
import com.obveren.util.loadImage
import app.ui.binding.ItemDetailsImageWithDescriptionNoCropBinding
import app.ui.visible
import com.obveren.R

internal class ImageNoCropVH(
    itemView: View,
    listener: ArticleAdapter.ArticleClickListener?,
) : ArticleDetailsVH(itemView) {
    private val binding = ItemDetailsImageWithDescriptionNoCropBinding.bind(itemView)
    /**
     * Null until bind runs, then replaced on each rebind, so a recycled holder opens the gallery
     * of the item it currently shows.
     */
    private var galleryEvent: GalleryEvent? = null

    init {
        // Passes this holder, so the handler reads its gallery event and position at click time,
        // not at creation.
        binding.ivThumbnail.setOnClickListener { onImageClick(this, listener, it) }
    }

    override fun bind(item: ArticleItem.ImageItem) {
        super.applyTextSize(textSize, binding.tvTitle, binding.tvDescription)
        // The container is only shown once the image has finished loading.
        binding.ivThumbnail.loadImage(item.image.url, requestNoCropOption = true, doOnFinished = {
            binding.layoutNoCropImage.visible()
        })
        binding.tvTitle.setHtmlText(item.image.description)
        binding.tvDescription.setHtmlText(item.image.description)

        // The gallery list is built from the image url together with the description.
        galleryEvent = GalleryEvent(item.image.description, item.image.url.toGalleryList(item.image.description))
    }

    override fun getClickableViews(): List<View> = listOf(binding.ivThumbnail)

    companion object {
        private val LAYOUT_RES = R.layout.item_details_image_with_description_no_crop

        fun create(parent: ViewGroup, listener: ArticleAdapter.ArticleClickListener?): ArticleDetailsVH {
            val view = LayoutInflater.from(parent.context).inflate(getLayoutRes(), parent, false)
            return ImageNoCropVH(view, listener)
        }

        fun getLayoutRes(): Int {
            return LAYOUT_RES
        }

        private fun onImageClick(
            holder: ImageNoCropVH,
            listener: ArticleAdapter.ArticleClickListener?,
            view: View,
        ) {
            holder.galleryEvent?.let {
                // The adapter position is read at tap time, so it reflects moves made after bind.
                listener?.onGalleryClick(it.galleryItems, holder.absoluteAdapterPosition, null)
            }
        }
    }
}
