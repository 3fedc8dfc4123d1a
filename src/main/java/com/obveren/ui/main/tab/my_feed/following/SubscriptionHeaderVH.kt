/*
 * Shows a single-line section header; the header registers no click handler, and bindHeader
 * applies the text size before it sets the header text.
 */
package com.obveren.ui.main.tab.my_feed.following

import android.view.View
import android.view.ViewGroup
import app.ui.binding.SingleTextBinding3
import app.feed2.FeedListener
import app.feed2.SubscriptionHeaderItem
import app.res.LayoutIds
import app.ui.inflateView

class SubscriptionHeaderVH(view: View)
    : HitViewHolder(view) {
    private val binding = SingleTextBinding3.bind(view)

    override fun bindHeader(item: SubscriptionHeaderItem) {
        // HitItem.bind sets textSize just before this call, so the size applied here matches the
        // adapter's.
        super.bindTextSize(textSize, binding.text)
        binding.text.setText(item.header)
    }

    companion object {
        val layoutId = LayoutIds.item_subscription_header

        fun create(viewGroup: ViewGroup, itemClickListener: FeedListener): HitViewHolder {
            val view = viewGroup.inflateView(layoutId)
            return SubscriptionHeaderVH(view)
        }
    }
}
