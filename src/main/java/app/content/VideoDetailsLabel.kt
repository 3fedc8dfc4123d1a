/*
 * List item showing an optional title as a section label.
 */
package app.content

import com.obveren.ui.main.video_details.VideoDetailsVH

import app.res.LayoutIds

data class VideoDetailsLabel(
    val title: String?,
    private val backgroundColor: Int
) : VideoDetailsItem(backgroundColor, false) {
    override fun getLayoutId(): Int = LayoutIds.item_video_details_label
    override fun getBackgroundColor(): Int = backgroundColor
    /**
     * Any label matches any other. A title change counts only as a content change, through the
     * inherited check.
     */
    override fun isSameItem(newItem: VideoDetailsItem): Boolean =
        newItem is VideoDetailsLabel
    override fun bind(holder: VideoDetailsVH) {
        holder.bind(this)
    }
}
