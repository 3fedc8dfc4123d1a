/*
 * Shows the topic landing header: a name plus a follow button whose label and selected state
 * follow the item's following flag. A tap on the follow button goes through the companion's
 * onHeaderClicked to the listener's onRetry, which the adapter forwards as onHeaderClick. The
 * holder never flips the button state itself, so the new state appears only after a rebound item
 * arrives.
 */
package com.obveren.ui.main.topic_landing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.res.LayoutIds
import app.res.StringIds
import app.ui.binding.AuthorFollowBinding
import app.ui.topiclanding.HeaderFollowItem

class HeaderViewHolder(view: View, val itemClickListener: TopicLandingVH.OnTopicLandingItemClickListener):
    TopicLandingVH(view) {
    val binding = AuthorFollowBinding.bind(view)

    companion object Factory {
        private val LAYOUT = LayoutIds.item_topic_landing_header

        val layoutId: Int
            get() = LAYOUT
        private fun onHeaderClicked(holder: HeaderViewHolder, view: View) {
            holder.itemClickListener.onRetry()
        }

        fun create(parent: ViewGroup, itemClickListener: TopicLandingVH.OnTopicLandingItemClickListener): TopicLandingVH {
            return LayoutInflater.from(parent.context).inflate(layoutId, parent, false).let {
                HeaderViewHolder(it, itemClickListener)
            }
        }

    }

    init {
        binding.btnFollow.setOnClickListener {
            onHeaderClicked(this, it)
        }
    }

    override fun bind(item: HeaderFollowItem) {
        // Applies the holder's current textSize on every bind, so a size change shows once the row
        // is rebound.
        bindTextSize(textSize, binding.tvName, binding.btnFollow)
        binding.tvName.text = item.title
        binding.btnFollow.isSelected = item.following
        // The label and isSelected both come from item.following, so they always change together.
        binding.btnFollow.setText(if (item.following) StringIds.following else StringIds.follow)
    }
}
