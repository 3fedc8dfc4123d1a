/*
 * A VideoDetailsItem row for a season's playlist component, drawn with item_watch_program_playlist
 * on the given background color and passing false to the base.
 */
package app.content

import com.obveren.content.model.EpisodeProgramPlaylistComponent
import com.obveren.content.model.Season
import com.obveren.ui.main.video_details.VideoDetailsVH

import app.res.LayoutIds

data class CarouselItem(
    val title: String?,
    val component: EpisodeProgramPlaylistComponent,
    val season: Season,
    private val backgroundColor: Int
) : VideoDetailsItem(backgroundColor, false) {
    override fun getLayoutId(): Int = LayoutIds.item_watch_program_playlist
    override fun getBackgroundColor(): Int = backgroundColor
    /**
     * Identity follows the season alone: two CarouselItems whose seasons share a seasonId match
     * even when their title or component differ.
     */
    override fun isSameItem(newItem: VideoDetailsItem): Boolean =
        newItem is CarouselItem && season.seasonId == newItem.season.seasonId
    override fun bind(holder: VideoDetailsVH) {
        holder.bind(this)
    }
}
