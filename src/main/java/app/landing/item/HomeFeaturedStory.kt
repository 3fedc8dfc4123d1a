/*
 * Holds the stories of a featured block as one landing row bound by LandingVH, with diffing keyed
 * to the first story.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.model.LandingType
import com.obveren.content.model.Story
import com.obveren.ui.main.tab.LandingVH

data class HomeFeaturedStory(
    val componentId: String,
    val stories: List<Story>,
    override val backgroundColor: Int,
    val textColor: Int? = null,
    val numberOfThumbnailStories: Int? = null,
    val landingType: LandingType
) : LandingItem(backgroundColor) {
    override val layoutId: Int
        get() = LayoutIds.item_home_featured_story

    // Taken from the first story when the item is created
    override var id: String? = stories.firstOrNull()?.id

    override fun bind(viewHolder: LandingVH) {
        viewHolder.bind(this)
    }

    /**
     * Any two HomeFeaturedStory rows count as the same item, whatever their stories.
     */
    override fun areItemsTheSame(item: LandingItem): Boolean {
        return item is HomeFeaturedStory
    }

    override fun areContentsTheSame(newItem: LandingItem): Boolean {
        if (newItem is HomeFeaturedStory) {
            // Only the first story ids are compared, so a change to later stories or to textColor
            // alone reads as unchanged content.
            return newItem.stories.firstOrNull()?.id == stories.firstOrNull()?.id
        }
        return false
    }
}
