/*
 * Describes a carousel row that shows a featured story, built from a list of stories. Its id comes
 * from the first story and is null when the list is empty. Any two instances count as the same
 * row, and full width follows the divider flag.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.model.LandingType
import com.obveren.content.model.Story
import com.obveren.ui.main.tab.LandingVH

data class DirectionCarouselItemWithFeaturedStory(
    val componentId: String,
    val stories: List<Story>,
    override val backgroundColor: Int,
    private val showDivider: Boolean,
    private val showCategory: Boolean = true,
    private val showTimeInfo: Boolean = true,
    val landingType: LandingType,
    val isLive: Boolean
) : LandingItem(backgroundColor) {

    override val layoutId: Int = LayoutIds.item_watch_direction_carousel_with_fs_container

    override var id: String? = stories.firstOrNull()?.id

    override val isFullWidth: Boolean
        get() = showDivider

    override fun areItemsTheSame(item: LandingItem): Boolean = item is DirectionCarouselItemWithFeaturedStory

    override fun bind(viewHolder: LandingVH) {
        viewHolder.bind(this)
    }
}
