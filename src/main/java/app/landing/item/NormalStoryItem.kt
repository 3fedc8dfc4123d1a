/*
 * Landing row for one ordinary story; showDivider feeds both LandingItem's second argument and the
 * full-width flag.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.model.Story
import com.obveren.ui.main.tab.LandingVH

data class NormalStoryItem(
    val story: Story,
    override val backgroundColor: Int,
    val showDivider: Boolean,
    val textColor: Int? = null
) : LandingItem(backgroundColor, showDivider) {
    override val layoutId: Int = LayoutIds.item_story
    /**
     * Two rows match when they hold stories with the same id.
     */
    override fun areItemsTheSame(item: LandingItem): Boolean {
        return item is NormalStoryItem && story.id == item.story.id
    }
    override fun bind(viewHolder: LandingVH) {
        viewHolder.bind(this)
    }

    /**
     * Full width follows the divider flag.
     */
    override val isFullWidth: Boolean
        get() = showDivider

    override fun toString(): String {
        return "NormalStory(story=$story, backgroundColor=$backgroundColor, showDivider=$showDivider, textColor=$textColor)"
    }
}
