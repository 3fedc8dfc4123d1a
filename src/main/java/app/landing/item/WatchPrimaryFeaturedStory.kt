/*
 * A featured top story entry for watch landings; identity follows the story id while content
 * comparison uses a looser story or media test.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.model.LandingType
import com.obveren.content.model.Story
import com.obveren.ui.main.tab.LandingVH

data class WatchPrimaryFeaturedStory(
    val componentId: String,
    val story: Story,
    val landingType: LandingType,
    val isLive: Boolean,
    override val backgroundColor: Int
) : LandingItem(backgroundColor) {

    /**
     * Exposes the story id as the entry id, where the base leaves it null.
     */
    override val id: String? = story.id

    // Same story, or the same embedded video or media id
    override fun areContentsTheSame(newItem: LandingItem): Boolean =
        newItem is WatchPrimaryFeaturedStory && (
            story.id == newItem.story.id ||
                story.video?.embedData == newItem.story.video?.embedData ||
                story.video?.mediaId == newItem.story.video?.mediaId
            )

    /**
     * Stricter than the contents test, which ignores textSize, isLive and landingType, so a change
     * only there is not seen as changed content.
     */
    override fun areItemsTheSame(item: LandingItem): Boolean =
        item is WatchPrimaryFeaturedStory && story.id == item.story.id
    override val layoutId: Int = LayoutIds.item_watch_featured_top_story
    override fun bind(viewHolder: LandingVH) {
        viewHolder.bind(this)
    }
}
