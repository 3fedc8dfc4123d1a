/*
 * List item holding a row of stories for the numbered carousel layout.
 */
package app.content

import com.obveren.content.model.Story
import com.obveren.ui.main.video_details.VideoDetailsVH

import app.res.LayoutIds

data class VideoDetailsCarouselListingItem(
    val stories: List<Story>,
    private val backgroundColor: Int
) : VideoDetailsItem(backgroundColor, false) {
    override fun getLayoutId(): Int = LayoutIds.item_video_details_numbered_carousels
    override fun getBackgroundColor(): Int = backgroundColor
    /**
     * Every carousel listing matches any other, whatever its stories. Differing stories show up
     * only in the inherited content check.
     */
    override fun isSameItem(newItem: VideoDetailsItem): Boolean =
        newItem is VideoDetailsCarouselListingItem

    override fun bind(holder: VideoDetailsVH) {
        holder.bind(this)
    }
}
