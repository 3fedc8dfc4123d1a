/*
 * Represents the lead featured story section: one main story plus further stories for a landing
 * type, with the main story's id used both as its id and in diff checks.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.model.LandingType
import com.obveren.content.model.Story
import com.obveren.ui.main.tab.LandingVH

data class PrimaryFeaturedStorySection(
    val componentId: String,
    val story: Story,
    val stories: List<Story>,
    val landingType: LandingType,
    override val backgroundColor: Int,
) : LandingItem(backgroundColor) {
    override val layoutId: Int = LayoutIds.item_featured_top_story_section
    override val id = story.id

    override fun bind(viewHolder: LandingVH) {
        viewHolder.bind(this)
    }

    override fun areItemsTheSame(item: LandingItem): Boolean {
        return item is PrimaryFeaturedStorySection && story.id == item.story.id
    }

    override fun areContentsTheSame(newItem: LandingItem): Boolean {
        // Only story ids are compared, so a change to stories, landingType or backgroundColor
        // alone is reported as unchanged content.
        return newItem is PrimaryFeaturedStorySection && newItem.story.id == story.id
    }
}
