/*
 * Binds a landing label row: it applies the text size, sets the HTML title and uses the item's
 * color. If the item has no color, it restores the color captured at construction, so a recycled
 * holder drops an earlier color.
 */
package com.obveren.ui.main.tab

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.LabelContentItemBinding
import app.ui.setHtmlTextWithSymbols
import app.landing.item.HomeLabel as HomeLabelItem
import app.res.LayoutIds

class LabelViewHolder(
    private val binding: LabelContentItemBinding,
) : LandingVH(binding.root) {

    private val defaultTextColors = binding.nameText.textColors

    override fun bind(item: HomeLabelItem) {
        with(binding) {
            bindTextSize(textSize, nameText)
            nameText.setHtmlTextWithSymbols(item.title)
            item.textColor?.let { nameText.setTextColor(it) } ?: nameText.setTextColor(defaultTextColors)
        }
    }

    companion object Factory {
        private val layoutId = LayoutIds.item_home_label

        fun getViewType() = layoutId

        /**
         * The listener is accepted to match the other factories, but the label holder does not use
         * it.
         */
        fun create(
            parent: ViewGroup,
            itemClickListener: LandingVH.OnLandingItemClickListener
        ): LandingVH {
            val binding =
                LabelContentItemBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
            return LabelViewHolder(binding)
        }
    }
}
