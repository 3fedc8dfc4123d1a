/*
 * Builds the latest-news story row from an ItemStoryBinding; everything beyond inflation is
 * inherited from BaseItemVH, which receives the root view and the click listener, and create
 * inflates without attaching to the parent.
 */
package com.obveren.ui.main.tab

import android.view.LayoutInflater
import android.view.ViewGroup
import app.res.LayoutIds
import app.ui.binding.ItemStoryBinding
import com.obveren.ui.main.tab.LandingVH.OnLandingItemClickListener

class LatestNewsViewHolder(private val binding: ItemStoryBinding, itemClickListener: OnLandingItemClickListener) :
    BaseItemVH(binding.root, itemClickListener) {

    companion object {
        fun getLayoutId() = LayoutIds.item_story_latest_news

        fun create(parent: ViewGroup, itemClickListener: OnLandingItemClickListener): LandingVH {
            val binding = ItemStoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return LatestNewsViewHolder(binding, itemClickListener)
        }
    }
}
