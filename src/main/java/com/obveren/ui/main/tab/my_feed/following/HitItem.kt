/*
 * Base type for rows of the following feed: the adapter calls bind, which stores the text size on
 * both the item and the view holder before the subclass's bindView fills in the holder.
 */
package com.obveren.ui.main.tab.my_feed.following

import androidx.recyclerview.widget.DiffUtil
import com.obveren.settings.model.TextSize

abstract class HitItem {
    abstract fun bindView(viewHolder: HitViewHolder)

    fun bind(viewHolder: HitViewHolder, size: TextSize?) {
        // apply textSize
        textSize = size
        // Set before bindView runs, so the holder's bind methods read the new size.
        viewHolder.textSize = textSize
        bindView(viewHolder)

    }
    open var textSize: TextSize? = null
    abstract val viewType: Int
    abstract fun isSameItem(other: HitItem): Boolean

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<HitItem>() {
            override fun areItemsTheSame(oldItem: HitItem, newItem: HitItem) = oldItem.isSameItem(newItem)
            // Contents match only when the items are equal and have the same text size, so a size
            // change alone makes DiffUtil rebind the row.
            override fun areContentsTheSame(oldItem: HitItem, newItem: HitItem) =
                    oldItem == newItem && oldItem.textSize == newItem.textSize
        }
    }
}
