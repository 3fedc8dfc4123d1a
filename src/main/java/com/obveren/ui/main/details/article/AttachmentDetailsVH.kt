/*
 * Shows one article attachment as a thumbnail and title and opens it on a tap. bindItem stores the
 * item, and the whole-row click listener set in init reads that stored item to report its file URL
 * to the listener.
 */
package com.obveren.ui.main.details.article

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.AttachmentItemBinding
import app.res.LayoutIds
import app.ui.loadImage
import app.ui.setHtmlTextWithSymbols

class AttachmentDetailsVH(
    private val binding: AttachmentItemBinding,
    private val listener: ArticleDetailsAdapter.Listener?
) :
    ArticleDetailsVH(binding.root) {

    init {
        itemView.setOnClickListener { onItemClick(it) }
    }

    /**
     * Stays null until the first bindItem; a click before that reports nothing.
     */
    private var attachment: ArticleDetailItem.AttachmentItem? = null

    companion object {
        fun create(parent: ViewGroup, listener: ArticleDetailsAdapter.Listener?): ArticleDetailsVH {
            val binding =
                AttachmentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return AttachmentDetailsVH(binding, listener)
        }
        val layoutId: Int = LayoutIds.item_details_attachment
    }

    private fun onItemClick(view: View) {
        // The elvis return exits when the item or its fileUrl is null, so onAttachmentClick never
        // gets a null URL.
        listener?.onAttachmentClick(attachment?.attachment?.fileUrl ?: return)
    }

    override fun bindItem(item: ArticleDetailItem.AttachmentItem) {
        // Text sizes are applied to the title and expand label before the text is set.
        bindTextSize(
            textSize,
            binding.tvTitle,
            binding.tvClickToExpand
        )
        attachment = item
        val data = item.attachment
        binding.tvTitle.setHtmlTextWithSymbols(data.title)
        binding.ivThumbnail.loadImage(
            data.thumbnailUrl
        )
    }
}
