/*
 * List item holding related articles for the watch numbered carousel layout.
 */
package app.content

import com.obveren.content.model.RelatedArticle
import com.obveren.ui.main.video_details.VideoDetailsVH

import app.res.LayoutIds

data class WatchNumberedCarouselItem(
    val stories: List<RelatedArticle>,
    private val backgroundColor: Int
) : VideoDetailsItem(backgroundColor, false) {
    override fun getLayoutId(): Int = LayoutIds.item_watch_numbered_carousel
    override fun getBackgroundColor(): Int = backgroundColor
    /**
     * Identity ignores the stories, so any two of these items match. New stories register only
     * through the inherited content check.
     */
    override fun isSameItem(newItem: VideoDetailsItem): Boolean =
        newItem is WatchNumberedCarouselItem
    override fun bind(holder: VideoDetailsVH) {
        holder.bind(this)
    }
}
