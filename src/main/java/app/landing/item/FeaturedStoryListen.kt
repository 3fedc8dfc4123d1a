/*
 * Landing row for a list of stories, drawn with the listen featured layout.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.model.Story
import com.obveren.ui.main.tab.LandingVH

data class FeaturedStoryListen(
    val stories: List<Story>,
    override val backgroundColor: Int,
    private val showDivider: Boolean,
    val textColor: Int? = null
) : LandingItem(backgroundColor) {
    override val layoutId: Int = LayoutIds.item_listen_featured_story_infinity
    /**
     * Any two items of this type count as the same row, whatever stories they hold.
     */
    override fun areItemsTheSame(item: LandingItem): Boolean {
        return item is FeaturedStoryListen
    }

    /**
     * Only the first story's id is compared, so changes further down the list are not seen; two
     * empty lists both yield null and count as equal.
     */
    override fun areContentsTheSame(newItem: LandingItem): Boolean {
        if (newItem is FeaturedStoryListen) {
            val currentStoryId = stories.firstOrNull()?.id
            val newStoryId = newItem.stories.firstOrNull()?.id
            return currentStoryId == newStoryId
        }
        return false
    }

    override fun bind(viewHolder: LandingVH) {
        viewHolder.bind(this)
    }

    /**
     * Full width follows the showDivider flag.
     */
    override val isFullWidth: Boolean
        get() = showDivider

    override fun toString(): String {
        return "FeaturedStoryListen(story=$stories, backgroundColor=$backgroundColor, " +
            "showDivider=$showDivider, textColor=$textColor)"
    }
}
