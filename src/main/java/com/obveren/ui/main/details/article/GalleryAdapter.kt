/*
 * Feeds a horizontal image gallery: each cell shows one image, that image's description and a
 * title text that is the same for every cell. submitList builds that title text from all
 * descriptions before passing the list on to ListAdapter, and onBindViewHolder hands it to each
 * holder. A tap on a thumbnail reports the tapped holder's adapter position to the listener.
 */
package com.obveren.ui.main.details.article

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obveren.content.model.ImageContent
import com.obveren.util.loadImageWithCallback
import com.obveren.util.loadUrlImage
import ec.joinText
import ec.show
import app.res.LayoutIds
import app.ui.binding.DetailsImageWithDescriptionBinding as ItemDetailsImageWithDescriptionBinding

class GalleryAdapter(private var itemClickListener: OnItemClickListener) :
    ListAdapter<ImageContent, GalleryAdapter.GalleryItemVH>(DIFF_CALLBACK) {
    /**
     * Holds joinText applied to every non-null description of the current list; it is an empty
     * string for a null list or a list with no descriptions.
     */
    private var longestDescription = ""

    /**
     * The title text is recomputed before super.submitList so it is already in place for any bind
     * the new list triggers.
     */
    override fun submitList(list: List<ImageContent>?) {
        longestDescription = list
            ?.mapNotNull { it.description }
            ?.joinText()
            .orEmpty()

        super.submitList(list)
    }

    fun bindItem(holder: GalleryItemVH, position: Int) {
        val item = getItem(position)
        holder.bind(item, longestDescription)
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryItemVH {
        return GalleryItemVH(
            LayoutInflater.from(parent.context).inflate(
                LayoutIds.item_details_image_with_description,
                parent,
                false
            ),
            itemClickListener
        )
    }

    override fun onBindViewHolder(holder: GalleryItemVH, position: Int) {
        bindItem(holder, position)
    }

    class GalleryItemVH(
        itemView: View,
        private var itemClickListener: OnItemClickListener
    ) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemDetailsImageWithDescriptionBinding.bind(itemView)

        fun bind(image: ImageContent, longestText : String) {
            // Every cell receives the same text, so all cells of one gallery show the same title.
            binding.tvTitle.setHtmlText(longestText)
            // Only the first cell shows the caption block, and only once its image has loaded;
            // every other cell hides it, which also clears a caption left visible on a recycled
            // holder.
            if (absoluteAdapterPosition == 0) {
                binding.ivThumbnail.loadImageWithCallback(image.url) {
                    binding.layoutImageCaption.show()
                }
            } else {
                binding.layoutImageCaption.visibility = View.GONE
                binding.ivThumbnail.loadUrlImage(image.url)
            }
            // The listener is set again on each bind, so a recycled holder reports its current
            // position.
            binding.ivThumbnail.setOnClickListener(::onThumnailClick)
            binding.tvDescription.setHtmlText(image.description)
        }

        /**
         * The position is read when the tap happens, not stored at bind time, so it follows any
         * moves in the list.
         */
        private fun onThumnailClick(view: View) {
            itemClickListener.onItemClick(absoluteAdapterPosition)
        }

    }

    companion object {
        /**
         * Items count as the same when their URLs match and as unchanged when they are equal, so
         * two images with the same URL are diffed as one item.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ImageContent>() {
            override fun areItemsTheSame(oldItem: ImageContent, newItem: ImageContent): Boolean {
                return oldItem.url == newItem.url
            }

            override fun areContentsTheSame(
                oldItem: ImageContent,
                newItem: ImageContent
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
