/*
 * List item showing one featured story. Identity follows the story id, and content sameness
 * follows story equality alone.
 */
package app.content

import com.obveren.content.model.Story
import com.obveren.ui.main.video_details.VideoDetailsVH

import app.res.LayoutIds

data class FeaturedStory(
    val story: Story,
    val adUrl: String? = null,
    private val backgroundColor: Int,
    val textColor : Int? = null
) : VideoDetailsItem(backgroundColor, false) {
    override fun getLayoutId(): Int = LayoutIds.item_video_details_feature_story
    override fun getBackgroundColor(): Int = backgroundColor
    override fun isSameItem(newItem: VideoDetailsItem): Boolean =
        newItem is FeaturedStory && story.id == newItem.story.id

    /**
     * This overrides the base check, so a change to adUrl, textColor, backgroundColor or textSize
     * alone does not count as a content change.
     */
    override fun isContentSame(newItem: VideoDetailsItem): Boolean {
        if (newItem !is FeaturedStory) return false
        // Content counts as the same only when the stories themselves are equal.
        if (newItem.story == story) {
            return true
        }
        return false
    }

    override fun bind(holder: VideoDetailsVH) {
        holder.bind(this)
    }
}
