/*
 * Describes a story carousel row for a landing screen, with its identity and change checks all
 * based on the first story in the list. bind hands the item to the view holder to draw.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.model.LandingType
import com.obveren.content.model.Story
import com.obveren.ui.main.tab.LandingVH

data class DirectionCarouselItem(
    val componentId: String,
    val stories: List<Story>,
    override val backgroundColor: Int,
    private val showDivider: Boolean = false,
    val showCategory: Boolean = true,
    private val showTimeInfo: Boolean = true,
    val landingType: LandingType,
    val isLive: Boolean
) : LandingItem(backgroundColor) {

    override val layoutId: Int = LayoutIds.item_watch_direction_carousel_story_container

    /**
     * Takes the first story's id, and is null when stories is empty.
     */
    override var id: String? = stories.firstOrNull()?.id

    override val isFullWidth: Boolean
        get() = showDivider

    override fun areItemsTheSame(item: LandingItem): Boolean = item is DirectionCarouselItem

    override fun areContentsTheSame(newItem: LandingItem): Boolean {
        // Content counts as unchanged when the first story ids match and either the video media
        // ids or the embed data match. Two empty story lists also pass, because every compared
        // value is null on both sides.
        return newItem is DirectionCarouselItem && newItem.stories.firstOrNull()?.id == this.stories.firstOrNull()?.id &&
            (newItem.stories.firstOrNull()?.video?.mediaId == this.stories.firstOrNull()?.video?.mediaId || newItem.stories.firstOrNull()?.video?.embedData == stories.firstOrNull()?.video?.embedData)
    }

    override fun bind(viewHolder: LandingVH) {
        viewHolder.bind(this)
    }
}
