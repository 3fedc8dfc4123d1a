/*
 * Shows a label button that, when tapped, passes the CTA from the most recently bound item to the
 * landing listener's onDataLoaded.
 */
package com.obveren.ui.main.tab

import android.view.LayoutInflater
import android.view.ViewGroup
import com.obveren.content.model.Cta
import com.obveren.ui.main.tab.LandingVH.OnLandingItemClickListener
import app.ui.binding.MoreButtonBinding
import app.landing.item.MoreButtonItem
import app.res.LayoutIds
import app.ui.setHtmlTextWithSymbols

class MoreButtonViewHolder(
    private val binding: MoreButtonBinding,
    private val listener: OnLandingItemClickListener,
) : LandingVH(binding.root) {

    /**
     * Null until the first bind, so a tap before then does nothing.
     */
    private var cta: Cta? = null

    init {
        // The listener is set once in init and reads cta at tap time, so it always uses the item
        // bound most recently.
        binding.moreButton.setOnClickListener { view ->
            cta?.let { listener.onDataLoaded(it) }
        }
    }

    override fun bind(item: MoreButtonItem) {
        cta = item.cta
        binding.moreButton.setHtmlTextWithSymbols(item.label)
    }

    companion object {
        val layoutRes = LayoutIds.item_more

        fun create(parent: ViewGroup, itemClickListener: OnLandingItemClickListener) : LandingVH {
            return MoreButtonViewHolder(
                binding = MoreButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                listener = itemClickListener,
            )
        }
    }
}
