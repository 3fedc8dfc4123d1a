/*
 * Lists gallery images as pages and reports taps by adapter position through OnItemClickListener.
 * submitList first finds the longest description in the new list. Each page is then bound with
 * that text alongside its own image and description. DiffUtil matches images by URL and rebinds a
 * page only when the items are not equal.
 */
package com.obveren.ui.main.details.article

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DetailsImageWithDescriptionBinding as ItemDetailsImageWithDescriptionBinding
import com.obveren.R
import app.ui.loadImage
import com.obveren.util.loadImageWithCallback
import app.ui.findLongestString as longestString
import app.ui.visible

class ImageGalleryAdapter(var itemClickListener: OnItemClickListener) :
    ListAdapter<com.obveren.content.model.ImageContent, ImageGalleryAdapter.ImageViewHolder>(DIFF_CALLBACK) {

    var longestDescription: String = ""

    override fun submitList(list: List<com.obveren.content.model.ImageContent>?) {
        // Only non-null descriptions count, and a null or empty list gives "". The value is
        // computed before super.submitList, so binds triggered by the new list see it.
        longestDescription = list?.mapNotNull { it.description }?.longestString() ?: ""
        super.submitList(list)
    }

    class ImageViewHolder(itemView: View, var itemClickListener: OnItemClickListener) :
        RecyclerView.ViewHolder(itemView) {
        private val binding = ItemDetailsImageWithDescriptionBinding.bind(itemView)
        fun bind(image: com.obveren.content.model.ImageContent, longestText: String) =
            with(binding) {
                // Every page gets the same longest text, whatever its own description is.
                longestDescription.setHtmlText(longestText)

                // Only the first page reveals its container from the image-load callback. Other
                // pages just load the image.
                if (absoluteAdapterPosition == 0) {
                    thumbnail.loadImageWithCallback(image.url) {
                        container.visible()
                    }
                } else {
                    thumbnail.loadImage(image.url)
                }
                thumbnail.setOnClickListener {
                    // Reads the position at tap time, so the reported position is still correct
                    // after items move.
                    itemClickListener.onItemClick(absoluteAdapterPosition)
                }
                description.setHtmlText(image.description)
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_details_image_with_description,
                parent,
                false,
            )
        return ImageViewHolder(itemView, itemClickListener)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val image = getItem(position)
        holder.bind(image, longestDescription)
    }

    companion object {

        val DIFF_CALLBACK: DiffUtil.ItemCallback<com.obveren.content.model.ImageContent> =
            object : DiffUtil.ItemCallback<com.obveren.content.model.ImageContent>() {
                override fun areItemsTheSame(
                    oldItem: com.obveren.content.model.ImageContent,
                    newItem: com.obveren.content.model.ImageContent,
                ): Boolean {
                    // Two entries with the same URL count as the same item, so DiffUtil treats a
                    // changed caption as an update rather than a new entry.
                    return oldItem.url == newItem.url
                }

                override fun areContentsTheSame(
                    oldItem: com.obveren.content.model.ImageContent,
                    newItem: com.obveren.content.model.ImageContent,
                ): Boolean {
                    return oldItem == newItem
                }
            }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
