/*
 * Renders a button from a featured item and, when tapped, hands that item's Cta to the shared
 * click listener. The factory inflates the binding without attaching it to the parent, init wires
 * the click once per holder, and each bind replaces the stored Cta, so a tap reports the Cta of
 * the item bound last.
 */
package com.obveren.ui.main.video_details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.MoreButtonBinding
import com.obveren.content.model.Cta
import app.content.FeaturedItem
import app.res.LayoutIds
import app.ui.setHtmlTextWithSymbols

/**
 * [VideoDetailsVH]
 * that processes [Cta]. When [Cta] is in the list it renders
 * a button
 */
class MoreViewHolder(
    private val binding: MoreButtonBinding,
    private val clickListener: VideoDetailsVH.OnVideoDetailClick
) : VideoDetailsVH(binding.root) {

    companion object {
        val layoutRes = LayoutIds.item_more

        fun create(
            parent: ViewGroup,
            itemClickListener: VideoDetailsVH.OnVideoDetailClick
        ): MoreViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return MoreViewHolder(
                MoreButtonBinding.inflate(inflater, parent, false),
                itemClickListener
            )
        }
    }

    init {
        binding.moreButton.setOnClickListener { onMoreClick(it) }
    }

    private var cta: Cta? = null


    private fun onMoreClick(view: View) {
        // Before any bind, or when the item's Cta is null, a tap does nothing.
        cta?.let { clickListener.onItemClick(it) }
    }

    override fun bind(item: FeaturedItem) {
        cta = item.cta
        binding.moreButton.setHtmlTextWithSymbols(item.text)
    }
}
