/*
 * Models a secondary featured-story row of a landing list, built from one Story, its landing type
 * and a live flag. None of its properties can be reassigned after construction. Identity follows
 * the story id, while equals and hashCode compare all five fields.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.model.LandingType
import com.obveren.content.model.Story
import com.obveren.ui.main.tab.LandingVH

class WatchSecondaryFeaturedStoryItem(
    val componentId: String,
    val story: Story,
    val landingType: LandingType,
    val isLive: Boolean,
    override val backgroundColor: Int,
) : LandingItem(backgroundColor, false) {
    /**
     * Copied from story at construction and reported in place of the base id, so the row's id is
     * always the story's id.
     */
    override val id: String = story.id
    override val layoutId: Int = LayoutIds.item_watch_secondary_featured_story

    override fun bind(viewHolder: LandingVH) = viewHolder.bind(this)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is WatchSecondaryFeaturedStoryItem) return false

        if (componentId != other.componentId) return false
        if (story != other.story) return false
        if (landingType != other.landingType) return false
        if (isLive != other.isLive) return false
        if (backgroundColor != other.backgroundColor) return false

        return true
    }

    /**
     * Two rows with the same story id are the same item even if their componentId, landingType or
     * isLive differ; those differences still make equals return false.
     */
    override fun areItemsTheSame(item: LandingItem): Boolean = item is WatchSecondaryFeaturedStoryItem && story.id == item.story.id

    override fun hashCode(): Int {
        var result = componentId.hashCode()
        result = 31 * result + story.hashCode()
        result = 31 * result + landingType.hashCode()
        result = 31 * result + isLive.hashCode()
        result = 31 * result + backgroundColor.hashCode()
        return result
    }

    override fun toString(): String =
        "WatchSecondaryFeaturedStory(componentId=$componentId, story=$story, landingType=$landingType, " +
            "isLive=$isLive, backgroundColor=$backgroundColor)"
}
