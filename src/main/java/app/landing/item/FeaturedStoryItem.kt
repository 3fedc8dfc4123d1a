/*
 * Landing list row for a single featured story. Both diff checks compare only the story id, so a
 * new item for the same story with a different colour, label flag or landing type counts as
 * unchanged content.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.model.LandingType
import com.obveren.content.model.Story
import com.obveren.ui.main.tab.LandingVH

data class FeaturedStoryItem(
    val componentId: String,
    val story: Story,
    override val backgroundColor: Int,
    val textColor: Int? = null,
    val labelDisplay: Boolean = true,
    val landingType: LandingType
) : LandingItem(backgroundColor) {
    override val layoutId: Int = LayoutIds.item_featured_story
    override fun areItemsTheSame(item: LandingItem): Boolean {
        return item is FeaturedStoryItem && story.id == item.story.id
    }

    override fun areContentsTheSame(newItem: LandingItem): Boolean {
        return newItem is FeaturedStoryItem && story.id == newItem.story.id
    }

    override fun bind(viewHolder: LandingVH) {
        viewHolder.bind(this)
    }
    /**
     * Identity comes from the story, not from componentId.
     */
    override val id: String get() = story.id

    /**
     * Prints every constructor field, under the shorter name FeaturedStory.
     */
    override fun toString(): String {
        return "FeaturedStory(componentId=$componentId, story=$story, backgroundColor=$backgroundColor, " +
            "textColor=$textColor, labelDisplay=$labelDisplay, landingType=$landingType)"
    }
}
