/*
 * Displays one story as a thumbnail row, and rows with the same story id are treated as the same
 * item.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.model.Story
import com.obveren.ui.main.tab.LandingVH

data class WatchThumbnailStory(
    val story: Story,
    override val backgroundColor: Int,
    val showDivider: Boolean,
    val textColor: Int?,
    val index: Int
) : LandingItem(backgroundColor, showDivider) {

    override val layoutId: Int = LayoutIds.item_thumbnail_story_common

    override fun bind(viewHolder: LandingVH) {
        viewHolder.bind(this)
    }

    override fun areItemsTheSame(item: LandingItem) =
        item is WatchThumbnailStory && story.id == item.story.id
}
