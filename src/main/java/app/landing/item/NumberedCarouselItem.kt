/*
 * Numbered carousel row over a list of stories and a background colour, with its own layout and
 * view holder binding.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.model.Story
import com.obveren.ui.main.tab.LandingVH

data class NumberedCarouselItem(
    val stories: List<Story>,
    override val backgroundColor: Int
) : LandingItem(backgroundColor) {

    override val layoutId: Int
        get() = LayoutIds.item_numbered_carousel

    override fun areItemsTheSame(
        item: LandingItem
    ) = item is NumberedCarouselItem

    override fun bind(viewHolder: LandingVH) = viewHolder.bind(this)
}
