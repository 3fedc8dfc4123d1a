/*
 * Describes the button row that loads more episodes for a component's selected season. isLoading
 * is a var, so it can change after the item is placed in a list.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.model.Component
import com.obveren.content.model.Season
import com.obveren.ui.main.tab.LandingVH

data class PodcastLoadMoreEpisodeButtonItem(
    val component: Component,
    val selectedSeason: Season,
    var isLoading: Boolean,
    override val backgroundColor: Int
) : LandingItem(backgroundColor) {
    override val layoutId = LayoutIds.item_podcast_load_more_episode_button

    override fun bind(viewHolder: LandingVH) = viewHolder.bind(this)

    override fun areItemsTheSame(item: LandingItem): Boolean {
        // Rows match on component id only, so a different season or loading state still counts as
        // the same row.
        return item is PodcastLoadMoreEpisodeButtonItem && item.component.id == this.component.id
    }
}
