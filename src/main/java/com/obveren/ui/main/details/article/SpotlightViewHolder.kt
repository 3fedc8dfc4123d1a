/*
 * Shows a spotlight image in an article detail row and opens its call to action when the row is
 * tapped. bindItem stores the item's cta in a field. The click listener, set once in init, reads
 * that field at tap time, so a recycled holder acts on the item it last bound.
 */
package com.obveren.ui.main.details.article

import android.view.LayoutInflater
import android.view.ViewGroup
import com.obveren.content.model.Cta
import app.ui.binding.SpotlightBinding
import app.ui.ImageLoader.loadUrlImage
import app.res.LayoutIds

class SpotlightViewHolder(
    private val binding: SpotlightBinding,
    private val listener: ArticleDetailsAdapter.Listener?
) : ArticleDetailsVH(binding.root) {
    /**
     * This stays null until the first bind; a tap before then, or with no listener, does nothing.
     */
    private var cta: Cta? = null

    override fun bindItem(item: ArticleDetailItem.SpotlightItem) {
        this.cta = item.spotlight.ctaInfo.cta
        loadUrlImage(binding.ivSpotlight, item.spotlight.thumbnailUrl)
    }

    init {
        // The listener is set once here instead of in bindItem and reads cta only when the row is
        // tapped.
        itemView.setOnClickListener { cta?.let { listener?.onCtaClick(it) } }
    }

    companion object {
        private val LAYOUT_RES = LayoutIds.item_details_spotlight

        fun create(
            parent: ViewGroup,
            listener: ArticleDetailsAdapter.Listener?
        ): ArticleDetailsVH {
            val binding = SpotlightBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
            return SpotlightViewHolder(binding, listener)
        }

        fun getLayoutRes(): Int = LAYOUT_RES
    }
}
