/*
 * Drives the mixed video listing. Each item's viewType is a layout id, which picks a holder
 * factory from VodViewHolder.CREATORS, and binding is left to the item itself. Clicks from all
 * holders go through one shared handler. It passes page and view clicks straight on, and sorts
 * item clicks by runtime type into listing or all-video callbacks.
 */
package com.obveren.ui.main.tab.watch.vod

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.navigation.TextSizeListAdapter
import com.obveren.content.model.VodAllVideo
import com.obveren.content.model.VodListing
import app.vod.VodItem

class VodListingAdapter(
    private val listener: ListingClickListener
) : TextSizeListAdapter<VodItem, VodViewHolder>(diffCallback) {

    private val clickHandler = object : VodViewHolder.OnClickListener {
        override fun onViewClick(view: View, data: Any) {
            listener.onViewClick(view, data)
        }

        override fun onPageChange(page: Int) {
            listener.onPageChange(page)
        }

        override fun onItemClick(data: Any) {
            // Data of any other type is dropped without a callback.
            when (data) {
                is VodListing -> listener.onListingClick(data)
                is VodAllVideo -> listener.onAllVideoClick(data)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return item.viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VodViewHolder {
        val create = VodViewHolder.CREATORS[viewType]

        // A viewType that is not one of the registered layout ids fails here, and the message
        // includes the type.
        return create?.invoke(parent, clickHandler) ?: throw IllegalArgumentException("Invalid view type: $viewType")
    }

    override fun onBindViewHolder(holder: VodViewHolder, position: Int) {
        getItem(position)?.bind(holder, textSize)
    }

    companion object {
        /**
         * Identity and content checks are delegated to the items themselves.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<VodItem>() {
            override fun areItemsTheSame(oldItem: VodItem, newItem: VodItem): Boolean {
                return oldItem.isSameItem(newItem)
            }

            override fun areContentsTheSame(oldItem: VodItem, newItem: VodItem): Boolean {
                return oldItem.isSameContent(newItem)
            }
        }
    }

    interface ListingClickListener {
        fun onPageChange(page: Int)
        fun onAllVideoClick(video: VodAllVideo)
        fun onViewClick(view: View, data: Any)
        fun onListingClick(listing: VodListing)
    }
}
