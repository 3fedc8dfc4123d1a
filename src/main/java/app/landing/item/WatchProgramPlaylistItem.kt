/*
 * A full-width playlist entry for one season of a program playlist component, with an optional
 * title and a background.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.model.ProgramPlaylistComponent
import com.obveren.content.model.Season
import com.obveren.ui.main.tab.LandingVH

data class WatchProgramPlaylistItem(
    val title: String?,
    val component: ProgramPlaylistComponent,
    val season: Season,
    override val backgroundColor: Int
) : LandingItem(backgroundColor, true) {
    /**
     * Keyed by season id, so a new title or component with the same season id counts as changed
     * content of the same entry.
     */
    override fun areItemsTheSame(item: LandingItem): Boolean =
        item is WatchProgramPlaylistItem && season.seasonId == item.season.seasonId
    override val layoutId: Int = LayoutIds.item_watch_program_playlist
    override fun bind(viewHolder: LandingVH) {
        viewHolder.bind(this)
    }
}
