/*
 * List item for the video player, the only item here marked full width. It carries the article,
 * the playback state and an analytics manager that is handed to the view holder on bind.
 */
package app.content

import com.obveren.analytics.AnalyticsManager
import com.obveren.content.model.Article
import com.obveren.ui.main.video_details.VideoDetailsVH
import com.brightcove.player.model.Video

import app.res.LayoutIds

data class VideoDetailsPlayerItem(
    val analyticsManager: AnalyticsManager,
    val article: Article,
    var currentTime: Long,
    var isVideoAutoPlay: Boolean,
    var brightcoveVideo: Video?,
    var defaultStopAutoPlay: Boolean,
    val adUrl: String?,
    val componentId: String,
    private val backgroundColor: Int,
    var brandType:Int,
) : VideoDetailsItem(backgroundColor, true) {
    override fun getLayoutId(): Int = LayoutIds.item_video_details_player
    override fun getBackgroundColor(): Int = backgroundColor
    override fun isSameItem(newItem: VideoDetailsItem): Boolean =
        newItem is VideoDetailsPlayerItem

    /**
     * Content counts as unchanged while the hero media id matches, so updates to currentTime, the
     * autoplay flags, brightcoveVideo or brandType alone do not register.
     */
    override fun isContentSame(newItem: VideoDetailsItem): Boolean {
        if (newItem !is VideoDetailsPlayerItem) return false
        if (newItem.article.heroMedia.mediaid == article.heroMedia.mediaid) {
            return true
        }
        return false
    }
    override fun bind(holder: VideoDetailsVH) {
        holder.bind(this, analyticsManager)
    }
}
