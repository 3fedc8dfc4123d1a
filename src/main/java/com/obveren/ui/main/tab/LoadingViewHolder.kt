/*
 * Holds the landing list's loading row. It only inflates ItemLoadingBinding and has no bind logic
 * or click handling of its own.
 */
package com.obveren.ui.main.tab

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ItemLoadingBinding
import app.res.LayoutIds

class LoadingViewHolder(view: ItemLoadingBinding) : LandingVH(view.root) {

    companion object LoadingFactory {
        fun create(
            parent: ViewGroup,
            itemClickListener: LandingVH.OnLandingItemClickListener
        ): LandingVH {
            val binding = ItemLoadingBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return LoadingViewHolder(binding)
        }

        val layoutRes = LayoutIds.item_loading
    }
}
