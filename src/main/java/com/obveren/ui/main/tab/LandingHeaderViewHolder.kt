/*
 * Shows the landing page's top header item as one text view. create inflates
 * ItemLandingHeaderBinding without attaching it to the parent. Each bind applies the holder's
 * textSize to the header view first and then sets item.name as HTML-aware text.
 */
package com.obveren.ui.main.tab

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ItemLandingHeaderBinding
import app.landing.item.Header as HeaderItem
import app.res.LayoutIds
import app.ui.setHtmlTextWithSymbols

class LandingHeaderViewHolder(private val binding:
                              ItemLandingHeaderBinding)

    : LandingVH(binding.root) {

    override fun bind(item: HeaderItem) {
        binding.header.apply {
            bindTextSize(this@LandingHeaderViewHolder.textSize, this)
            setHtmlTextWithSymbols(item.name)
        }
    }

    companion object {
        /**
         * getLayoutId returns this same resource id, so the property and the function always
         * agree.
         */
        val LAYOUT_ID = LayoutIds.item_landing_header
        fun create(
            parent: ViewGroup,
            itemClickListener: LandingVH.OnLandingItemClickListener
        ): LandingVH {
            return LandingHeaderViewHolder(
                ItemLandingHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        fun getLayoutId() = LAYOUT_ID
    }
}
