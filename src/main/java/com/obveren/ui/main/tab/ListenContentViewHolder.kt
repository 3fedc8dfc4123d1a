/*
 * Binds one listen story into a two-column listing cell. bind records the story on the inherited
 * story property, applies the holder's text size to both text views, loads the image, sets the
 * title and toggles the divider by width.
 */
package com.obveren.ui.main.tab

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.view.ViewGroup
import androidx.core.view.isGone
import app.landing.item.ListenContentListing2Column as ListenContentListing2ColumnItem
import app.res.LayoutIds
import app.ui.ImageLoader
import app.ui.binding.ListenContentListing2ColumnBinding
import app.ui.setHtmlTextWithSymbols
import com.obveren.ui.main.tab.LandingVH.OnLandingItemClickListener

class ListenContentViewHolder(
    private val binding: ListenContentListing2ColumnBinding,
    itemClickListener: OnLandingItemClickListener,
) : BaseItemVH(binding.root, itemClickListener) {

    companion object {
        fun getLayoutId() = LayoutIds.item_listen_content_listing_2_column

        fun create(parent: ViewGroup, itemClickListener: OnLandingItemClickListener): LandingVH {
            val binding = ListenContentListing2ColumnBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ListenContentViewHolder(binding, itemClickListener)
        }
    }

    /**
     * Gives BaseItemVH the one image view this layout has, as a single-element list.
     */
    override fun getImageViews(): List<ImageView> = listOf(binding.ivImage)

    override fun bind(listingItem: ListenContentListing2ColumnItem) {
        val story = listingItem.story
        this.story = story
        // The subtitle view gets the text size too, although bind never sets its text.
        bindTextSize(textSize, binding.tvTitle, binding.tvSubtitle)
        ImageLoader.loadUrlImage(binding.ivImage, story.imageUrl)
        binding.tvTitle.setHtmlTextWithSymbols(story.title)
        // The divider shows only for full-width items, e.g. isFullWidth false gives isGone = true.
        binding.divider.isGone = !listingItem.isFullWidth
    }
}
