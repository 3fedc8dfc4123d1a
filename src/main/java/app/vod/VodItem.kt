package app.vod

import com.obveren.settings.model.TextSize
import com.obveren.ui.main.tab.watch.vod.VodViewHolder

/**
 * A row of the vod listing pages (VodListingAdapter). viewType is the row's layout, the key of
 * VodViewHolder.CREATORS; bind hands the row to its holder's bind method.
 */
sealed class VodItem {
    abstract val viewType: Int

    /**
     * Checks identity only; full content equality comes from each data class.
     */
    abstract fun isSameItem(item: VodItem): Boolean

    fun isSameContent(item: VodItem): Boolean = this == item

    fun bind(viewHolder: VodViewHolder, textSize: TextSize?) {
        viewHolder.textSize = textSize
        when (this) {
            is ListingItem -> viewHolder.bindListing(this)
            is SearchTextItem -> viewHolder.bindAllVideos(this)
            is PagingItem -> viewHolder.bindPaging(this)
            is AdvertisementItem -> viewHolder.bindAd(advertisement, label, isFixedPosition)
        }
    }
}
