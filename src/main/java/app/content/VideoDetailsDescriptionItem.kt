/*
 * List item carrying an article's hero media for the description layout, bound through the view
 * holder.
 */
package app.content

import com.obveren.content.model.Article
import com.obveren.ui.main.video_details.VideoDetailsVH

import app.res.LayoutIds

data class VideoDetailsDescriptionItem(
    val heroMedia: Article.HeroMedia,
    private val backgroundColor: Int
) : VideoDetailsItem(backgroundColor, false) {
    override fun getLayoutId(): Int = LayoutIds.item_video_details_description
    override fun getBackgroundColor(): Int = backgroundColor
    /**
     * Type alone decides identity. A new hero media is caught only by the inherited equality and
     * textSize check.
     */
    override fun isSameItem(newItem: VideoDetailsItem): Boolean =
        newItem is VideoDetailsDescriptionItem
    override fun bind(holder: VideoDetailsVH) {
        holder.bind(this)
    }
}
