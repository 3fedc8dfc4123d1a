/*
 * Draws an empty gap in the landing list whose height is taken from each SpaceItem at bind time.
 */
package com.obveren.ui.main.tab

import android.view.LayoutInflater
import android.view.ViewGroup
import app.landing.item.SpaceItem
import app.res.LayoutIds
import app.ui.AppUtils
import app.ui.binding.SpaceItemBinding

class SpaceViewHolder(val binding: SpaceItemBinding) : LandingVH(binding.root) {
    override fun bind(item: SpaceItem) {
        // spaceHeight goes through AppUtils.dpToPx with the view's context. The result is written
        // into the existing layout params on every bind, so a recycled holder takes the new item's
        // height.
        binding.root.layoutParams.height = AppUtils.dpToPx(itemView.context, item.spaceHeight)
    }

    /**
     * The listener parameter keeps the same signature as the other creators, and layoutId names
     * the spacer layout.
     */
    companion object Creator {
        fun create(parent: ViewGroup, itemClickListener: LandingVH.OnLandingItemClickListener): LandingVH {
            return SpaceViewHolder(
                SpaceItemBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ),
                    parent,
                    false
                )
            )
        }
        val layoutId = LayoutIds.item_space
    }
}
