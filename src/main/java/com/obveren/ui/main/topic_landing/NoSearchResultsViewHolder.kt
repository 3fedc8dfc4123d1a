/*
 * Shows a plain message row when a topic landing search finds nothing. The companion's create
 * accepts the item click listener, as the other holders do, but never uses it, because this row
 * has no clickable parts.
 */
package com.obveren.ui.main.topic_landing

import android.view.View
import android.view.ViewGroup
import app.ui.binding.ItemNoSearchResultsBinding
import app.ui.inflateView
import app.ui.topiclanding.NoResultsItem
import app.res.LayoutIds

class NoSearchResultsViewHolder(view: View) : TopicLandingVH(view) {
    private val binding = ItemNoSearchResultsBinding.bind(view)

    override fun bind(item: NoResultsItem) {
        // The holder's text size is applied first, so the message matches the size used by the
        // other rows.
        bindTextSize(textSize, binding.textAlias)
        binding.textAlias.text = item.message
    }

    companion object {
        private val LAYOUT = LayoutIds.item_no_search_results

        val layoutRes = LAYOUT

        fun create(
            parent: ViewGroup,
            itemClickListener: TopicLandingVH.OnTopicLandingItemClickListener
        ): TopicLandingVH {
            return parent.inflateView(layoutRes).let {
                NoSearchResultsViewHolder(it)
            }
        }
    }
}
