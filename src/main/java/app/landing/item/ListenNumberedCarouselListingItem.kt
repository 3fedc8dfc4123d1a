/*
 * Describes a numbered listen carousel of stories with an optional label; it uses the watch
 * programme carousel listing layout id.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.model.Story
import com.obveren.ui.main.tab.LandingVH

data class ListenNumberedCarouselListingItem(
    val label: String?,
    val stories: List<Story>,
    override val backgroundColor: Int,
) : LandingItem(backgroundColor, true) {
    override val layoutId: Int = LayoutIds.item_watch_program_carousel_listing

    override fun bind(viewHolder: LandingVH) {
        viewHolder.bind(this)
    }

    override fun areItemsTheSame(item: LandingItem): Boolean {
        // Matches by type alone, ignoring label and stories.
        return item is ListenNumberedCarouselListingItem
    }
}
