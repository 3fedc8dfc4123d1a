/*
 * Shows a header-section landing item as one text view. create inflates the binding with
 * attachToRoot false, which leaves attaching the row to its caller. bind sets the view's text size
 * from the holder's textSize, then sets the item's name through setHtmlTextWithSymbols.
 */
package com.obveren.ui.main.tab

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.HeaderSectionBinding
import app.landing.item.HeaderSection as HeaderSectionItem
import app.res.LayoutIds
import app.ui.setHtmlTextWithSymbols

class HeaderSectionViewHolder(private val binding: HeaderSectionBinding) :
    LandingVH(binding.root) {

    /**
     * The size is applied before the text, so every rebind of a reused row shows the name at the
     * holder's current textSize.
     */
    override fun bind(item: HeaderSectionItem) {
        binding.tvHeader.apply {
            bindTextSize(this@HeaderSectionViewHolder.textSize, this)
            setHtmlTextWithSymbols(item.name)
        }
    }

    companion object {
        val LAYOUT_ID = LayoutIds.item_header_section
        fun create(
            parent: ViewGroup,
            itemClickListener: LandingVH.OnLandingItemClickListener
        ): LandingVH {
            return HeaderSectionViewHolder(
                HeaderSectionBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        fun getLayoutId() = LAYOUT_ID
    }
}
