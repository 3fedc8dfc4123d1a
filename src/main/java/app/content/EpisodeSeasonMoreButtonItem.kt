/*
 * List item for a season's more button in a program playlist. It is identified by season id and
 * bound through the view holder's overload for this type.
 */
package app.content

import com.obveren.content.model.EpisodeProgramPlaylistComponent
import com.obveren.content.model.Season
import com.obveren.ui.main.video_details.VideoDetailsVH

import app.res.LayoutIds

data class EpisodeSeasonMoreButtonItem(
    val component: EpisodeProgramPlaylistComponent,
    val season: Season,
    var isLoading: Boolean,
    private val backgroundColor: Int
) : VideoDetailsItem(backgroundColor, false) {
    override fun getLayoutId(): Int = LayoutIds.item_watch_program_playlist_more_button
    override fun getBackgroundColor(): Int = backgroundColor
    /**
     * isLoading is a constructor property, so flipping it changes data-class equality even though
     * the item keeps the same identity.
     */
    override fun isSameItem(newItem: VideoDetailsItem): Boolean =
        newItem is EpisodeSeasonMoreButtonItem && season.seasonId == newItem.season.seasonId
    override fun bind(holder: VideoDetailsVH) {
        holder.bind(this)
    }
}
