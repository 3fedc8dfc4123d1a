/*
 * Binds a podcast block: a thumbnail, a header and an audio title set as HTML with symbols, and a
 * player view that takes the item's player. getImageViews reports the thumbnail as the holder's
 * only image view. create and getLayoutRes follow the same factory pattern as the other article
 * detail holders.
 */
package com.obveren.ui.main.details.article

import android.widget.ImageView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.PodcastDetailsBinding
import app.ui.ImageLoader.loadUrlImage
import app.ui.setHtmlTextWithSymbols
import app.res.LayoutIds

class PodcastViewHolder(private val binding: PodcastDetailsBinding) : ArticleDetailsVH(binding.root) {
    /**
     * Only the thumbnail is listed; the player view and the text views are not.
     */
    override fun getImageViews(): List<ImageView> {
        return listOf(binding.thumbnailImage)
    }

    override fun bindItem(item: ArticleDetailItem.PodCastItem) {
        // Both text views are sized before their text is set.
        super.bindTextSize(textSize, binding.tvAudioTitle, binding.tvHeader)
        loadUrlImage(binding.thumbnailImage, item.thumbnailUrl)
        binding.tvHeader.setHtmlTextWithSymbols(item.title)
        binding.tvAudioTitle.setHtmlTextWithSymbols(item.name)
        // A null playerDelegate assigns a null player, so a recycled holder does not keep the
        // previous item's player.
        binding.playerView.player = item.playerDelegate?.player
    }

    companion object {
        private val LAYOUT_RES = LayoutIds.item_details_podcast

        fun create(parent: ViewGroup, listener: ArticleDetailsAdapter.Listener?): ArticleDetailsVH {
            val binding = PodcastDetailsBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
            return PodcastViewHolder(binding)
        }

        fun getLayoutRes() = LAYOUT_RES
    }
}
