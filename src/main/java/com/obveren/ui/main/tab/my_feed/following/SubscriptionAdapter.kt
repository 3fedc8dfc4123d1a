/*
 * Lists HitItem rows, using each item's viewType both as the RecyclerView view type and as its key
 * into HitViewHolder.CREATORS.
 */
package com.obveren.ui.main.tab.my_feed.following

import android.view.ViewGroup
import app.navigation.TextSizeListAdapter
import app.feed2.FeedListener

class SubscriptionAdapter(private val itemClickListener: FeedListener)
    : TextSizeListAdapter<HitItem, HitViewHolder>(HitItem.diffCallback) {

    override fun getItemViewType(position: Int): Int = getItem(position).viewType

    override fun onBindViewHolder(holder: HitViewHolder, position: Int) {
        val item = getItem(position)
        // Passes the adapter's current textSize so that HitItem.bind can store it and the diff
        // callback can compare it.
        item.bind(holder, textSize)
    }

   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            HitViewHolder.CREATORS[viewType]?.invoke(parent, itemClickListener) ?: throw IllegalArgumentException("Invalid view type: $viewType")
}
