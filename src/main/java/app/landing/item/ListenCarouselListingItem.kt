/*
 * Carousel row of listen stories with an optional label and a mutable popular-series flag, bound
 * through the view holder.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.model.Story
import com.obveren.ui.main.tab.LandingVH

data class ListenCarouselListingItem(
    val label: String?,
    val stories: List<Story>,
    override val backgroundColor: Int,
    var isPopularSeries: Boolean
) : LandingItem(backgroundColor) {

    override val layoutId: Int
        get() = LayoutIds.item_listen_carousel_listing
    /**
     * Any two such rows match as the same item, whatever their label or stories.
     */
    override fun areItemsTheSame(item: LandingItem) = item is ListenCarouselListingItem

    override fun bind(viewHolder: LandingVH) = viewHolder.bind(this)
}
