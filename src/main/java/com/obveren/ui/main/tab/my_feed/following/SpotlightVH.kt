/*
 * Shows a fixed spotlight row whose manage-interests button asks the feed listener to refresh; it
 * overrides no bind method, so binding leaves the inflated layout as it is.
 */
package com.obveren.ui.main.tab.my_feed.following

import android.view.View
import android.view.ViewGroup
import app.ui.binding.SpotlightInterestsBinding
import app.feed2.FeedListener
import app.res.LayoutIds
import app.ui.inflateView

class SpotlightVH(view: View, private val itemClickListener: FeedListener) : HitViewHolder(view) {
    private val binding = SpotlightInterestsBinding.bind(view)
    init {
        binding.manageInterestsButton.setOnClickListener { onSpotlightClick(it) }
    }
    /**
     * Any click, whatever view is passed in, leads to exactly one onRefresh call.
     */
    private fun onSpotlightClick(view: View?) {
        itemClickListener.onRefresh()
    }

    companion object {
        val layoutId = LayoutIds.item_subscription_spotlight

        fun create(viewGroup: ViewGroup, itemClickListener: FeedListener): HitViewHolder {
            val view = viewGroup.inflateView(layoutId)
            return SpotlightVH(view, itemClickListener)
        }
    }
}
