package com.obveren.ui.main.tab

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.DiscoverLabelBinding
import app.landing.item.DiscoverLabel
import app.res.LayoutIds
import app.ui.setHtmlTextWithSymbols

class LabelVH(
    private val binding: DiscoverLabelBinding
) : LandingVH(binding.root) {
    companion object LabelVHFactory {
        val layoutRes = LayoutIds.item_discover_label
        /**
         * itemClickListener is ignored because labels take no clicks. The signature matches the
         * other factories.
         */
        fun create(parent: ViewGroup, itemClickListener: LandingVH.OnLandingItemClickListener): LandingVH {
            val binding = DiscoverLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return LabelVH(binding)
        }
    }

    private val defaultTextColors = binding.text.textColors

    override fun bind(item: DiscoverLabel) {
        binding.text.setHtmlTextWithSymbols(item.title)
        // A null textColor restores the layout's default color, so a reused view does not keep
        // a color set by an earlier bind.
        item.textColor?.let { binding.text.setTextColor(it) } ?: binding.text.setTextColor(defaultTextColors)
    }
}
