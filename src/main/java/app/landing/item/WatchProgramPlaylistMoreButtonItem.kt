/*
 * A more-button entry for one season of a program playlist, whose season and loading flag are
 * mutable.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.model.ProgramPlaylistComponent
import com.obveren.content.model.Season
import com.obveren.ui.main.tab.LandingVH

data class WatchProgramPlaylistMoreButtonItem(
    val component: ProgramPlaylistComponent,
    var season: Season,
    var isLoading: Boolean = false,
    override val backgroundColor: Int
) : LandingItem(backgroundColor) {
    /**
     * Keyed by season id; isLoading is in data-class equality, so a copy with it flipped is the
     * same entry with changed contents.
     */
    override fun areItemsTheSame(item: LandingItem): Boolean =
        item is WatchProgramPlaylistMoreButtonItem && season.seasonId == item.season.seasonId

    override val layoutId: Int = LayoutIds.item_watch_program_playlist_more_button
    override fun bind(viewHolder: LandingVH) {
        viewHolder.bind(this)
    }
}
