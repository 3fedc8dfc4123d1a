package app.vod

import app.res.LayoutIds
import com.obveren.content.model.VodListing

/** A block of programmes shown as a two-column grid. */
data class ListingItem(val items: List<VodListing>) : VodItem() {
    override val viewType: Int = LayoutIds.item_vod_listing_container

    override fun isSameItem(item: VodItem) = item is ListingItem && item.items == items
}
