/*
 * Landing row holding stories for the listen direction carousel layout.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.model.Story
import com.obveren.ui.main.tab.LandingVH

data class ListenDirectionCarouselItem(
        val stories: List<Story>,
        override val backgroundColor: Int,
        val showDivider: Boolean
) : LandingItem(backgroundColor) {
    override val layoutId: Int
        get() = LayoutIds.item_listen_direction_carousel
    /**
     * Full width follows showDivider directly, so a row with a divider also spans the full width.
     */
    override val isFullWidth: Boolean
        get() = showDivider

    override fun bind(viewHolder: LandingVH) = viewHolder.bind(this)

    /**
     * Any two rows of this type match, whatever stories they hold.
     */
    override fun areItemsTheSame(item: LandingItem): Boolean = item is ListenDirectionCarouselItem

}
