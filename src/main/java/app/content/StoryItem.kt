/*
 * A VideoDetailsItem row for a story title and its follow state, passing false to the base.
 */
package app.content

import com.obveren.ui.main.video_details.VideoDetailsVH

import app.res.LayoutIds

data class StoryItem(
    val title: String?,
    var isFollowed: Boolean,
    private val backgroundColor: Int
) : VideoDetailsItem(backgroundColor, false) {
    /**
     * It shares item_episode_details_title with EpisodeTitleItem, yet isSameItem below matches
     * only other StoryItems.
     */
    override fun getLayoutId(): Int = LayoutIds.item_episode_details_title
    override fun getBackgroundColor(): Int = backgroundColor
    override fun isSameItem(newItem: VideoDetailsItem): Boolean =
        newItem is StoryItem
    override fun bind(holder: VideoDetailsVH) {
        holder.bind(this)
    }
}
