/*
 * A VideoDetailsItem row holding a list of stories and an ad URL. It is the only item here that
 * passes its own fullWidth flag to the base instead of false.
 */
package app.content

import com.obveren.content.model.Story
import com.obveren.ui.main.video_details.VideoDetailsVH

import app.res.LayoutIds

data class VideoDetailItem(
    val stories: List<Story>,
    private val backgroundColor: Int,
    private val fullWidth: Boolean,
    val adUrl: String?
) : VideoDetailsItem(backgroundColor, fullWidth) {
    override fun getLayoutId(): Int = LayoutIds.item_video_direction_carousel_with_fs_container
    override fun getBackgroundColor(): Int = backgroundColor
    /**
     * Compares the lists of story ids in order: ids [1, 2] match [1, 2] but not [2, 1], and two
     * empty lists match.
     */
    override fun isSameItem(newItem: VideoDetailsItem): Boolean =
        newItem is VideoDetailItem && stories.map { it.id } == newItem.stories.map { it.id }
    override fun bind(holder: VideoDetailsVH) {
        holder.bind(this)
    }
}
