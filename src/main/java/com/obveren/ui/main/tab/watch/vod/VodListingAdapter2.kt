/*
 * Binds a flat list of VOD listings into image-and-title cells for the two-column grid. The
 * adapter diffs lists with VodListing.DIFF_UTIL and passes its current textSize to each holder on
 * bind. Each holder keeps the listing it last bound, and its click handlers are set once, at
 * creation. A tap on the whole cell goes to onItemClick. A tap on the options view goes to
 * onViewClick, together with that view.
 */
package com.obveren.ui.main.tab.watch.vod

import android.view.View
import android.view.ViewGroup
import app.navigation.TextSizeListAdapter
import app.navigation.TextSizeViewHolder
import app.res.LayoutIds
import app.ui.inflateView
import com.obveren.util.loadUrlImage
import app.ui.setHtmlTextWithSymbols
import com.obveren.content.model.VodListing
import com.obveren.settings.model.TextSize
import app.ui.binding.CategoryImageBinding

class VodListingGridAdapter(
    private val itemClickListener: VodViewHolder.OnClickListener
) :
    TextSizeListAdapter<VodListing, VodListingGridAdapter.VodListingViewHolder>(VodListing.DIFF_UTIL) {

    override fun onBindViewHolder(holder: VodListingViewHolder, position: Int) {
        bindItem(holder, position)
    }

    fun bindItem(holder: VodListingViewHolder, position: Int) {
        holder.bind(getItem(position), textSize)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VodListingViewHolder =
        VodListingViewHolder.create(parent, itemClickListener)

    class VodListingViewHolder(view: View, itemClickListener: VodViewHolder.OnClickListener) :
        TextSizeViewHolder(view) {
        private val binding = CategoryImageBinding.bind(view)
        // This is null until the first bind, so a click before then is dropped by the ?.let checks
        // below.
        private var item: VodListing? = null

        init {
            // The handlers read holder.item when the click happens instead of capturing a listing.
            // A recycled holder therefore reports the item it shows now.
            itemView.setOnClickListener { onItemClick(this, itemClickListener, it) }
            binding.options.setOnClickListener { onActionClick(this, itemClickListener, it) }
        }

        fun bind(detail: VodListing, size: TextSize?) {
            item = detail
            bindTextSize(size, binding.category)
            // The first grid row has no divider above it
            binding.divider.visibility =
                if (absoluteAdapterPosition == 0 || absoluteAdapterPosition == 1) View.GONE else View.VISIBLE
            // The title text is set after bindTextSize, so it is shown at the size just applied to
            // the category view.
            binding.category.setHtmlTextWithSymbols(detail.name)
            binding.image.loadUrlImage(detail.imageUrl)
        }

        companion object {
            private fun onItemClick(
                holder: VodListingViewHolder,
                listener: VodViewHolder.OnClickListener,
                view: View
            ) {
                holder.item?.let { listener.onItemClick(it) }
            }

            private fun onActionClick(
                holder: VodListingViewHolder,
                listener: VodViewHolder.OnClickListener,
                view: View
            ) {
                // The tapped view is passed along with the item, so the listener receives the
                // options view itself.
                holder.item?.let { listener.onViewClick(view, it) }
            }

            fun create(parent: ViewGroup, itemClickListener: VodViewHolder.OnClickListener) =
                VodListingViewHolder(
                    parent.inflateView(LayoutIds.item_vod_listing),
                    itemClickListener
                )
        }
    }
}
