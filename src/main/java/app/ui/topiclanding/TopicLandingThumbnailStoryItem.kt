/*
 * Story row for the topic landing list that uses a thumbnail layout. It holds the story and a
 * divider flag, and it binds by passing itself to the view holder.
 */
package app.ui.topiclanding

import app.res.LayoutIds
import com.obveren.content.model.Story
import com.obveren.ui.main.topic_landing.TopicLandingVH

class TopicLandingThumbnailStoryItem(
    val story: Story,
    val hasDivider: Boolean
) : TopicLandingItem() {
    override val layoutId: Int = LayoutIds.item_thumbnail_story_common

    override fun bindView(viewHolder: TopicLandingVH) {
        viewHolder.bind(this)
    }

    /**
     * Identity is the story id, so the same story with edited fields or a flipped hasDivider is
     * the same item with changed content according to equals.
     */
    override fun isSameItem(item: TopicLandingItem): Boolean =
        item is TopicLandingThumbnailStoryItem && story.id == item.story.id

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopicLandingThumbnailStoryItem) return false

        if (story != other.story) return false
        if (hasDivider != other.hasDivider) return false

        return true
    }

    override fun hashCode(): Int {
        var result = story.hashCode()
        result = 31 * result + hasDivider.hashCode()
        return result
    }

    override fun toString(): String {
        return "TopicLandingThumbnailStoryItem(story=$story, hasDivider=$hasDivider)"
    }
}
