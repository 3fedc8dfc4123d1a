/*
 * Listen version of the direction carousel: stories plus divider, category and time flags, the
 * last two shown by default.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.model.Story
import com.obveren.ui.main.tab.LandingVH

data class SecondaryListenDirectionCarouselItem(
    val stories: List<Story>,
    override val backgroundColor: Int,
    val showDivider: Boolean,
    val showCategory: Boolean = true,
    val showTimeInfo: Boolean = true
) : LandingItem(backgroundColor) {

    override val layoutId: Int
        get() = LayoutIds.item_listen_direction_carousel_story_container

    /**
     * Matches any other row of this type regardless of its stories.
     */
    override fun areItemsTheSame(item: LandingItem) = item is SecondaryListenDirectionCarouselItem

    override fun bind(viewHolder: LandingVH) = viewHolder.bind(this)

    /**
     * Width follows the divider flag.
     */
    override val isFullWidth: Boolean
        get() = showDivider
}
