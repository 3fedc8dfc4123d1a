/*
 * Describes the numbered discover carousel row, carrying its articles and a mutable scroll
 * position, and binds through the matching view holder overload.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.ui.main.tab.LandingVH

data class DiscoverNumberedCarouselItem(
    val componentId: String,
    val articles: List<*>,
    var scrollingPosition: Int,
    override val backgroundColor: Int,
) : LandingItem(backgroundColor, true) {
    override val layoutId: Int = LayoutIds.item_discover_numbered_carousel

    override fun bind(viewHolder: LandingVH) {
        viewHolder.bind(this)
    }

    override fun areItemsTheSame(item: LandingItem): Boolean {
        return item is DiscoverNumberedCarouselItem
    }
}
