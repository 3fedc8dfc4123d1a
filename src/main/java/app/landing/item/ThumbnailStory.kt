/*
 * Models a single thumbnail story row, identified by its story's id, with an optional text colour
 * and a position index.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.model.Story
import com.obveren.ui.main.tab.LandingVH

data class ThumbnailStory(
    val story: Story,
    override val backgroundColor: Int,
    val showDivider: Boolean,
    val textColor: Int? = null,
    val index: Int = -1,
) : LandingItem(backgroundColor, showDivider) {
    override val layoutId: Int = LayoutIds.item_thumbnail_story

    override fun bind(viewHolder: LandingVH) {
        viewHolder.bind(this)
    }

    override fun areItemsTheSame(item: LandingItem): Boolean {
        return item is ThumbnailStory && story.id == item.story.id
    }
}
