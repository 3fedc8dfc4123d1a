/*
 * Header row for a programme playlist component together with a season's full name, bound through
 * the episode listing header layout.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.model.ProgramPlaylistComponent
import com.obveren.ui.main.tab.LandingVH

data class PodcastEpisodeListingHeaderItem(
        val component: ProgramPlaylistComponent,
        val seasonFullName: String,
        override val backgroundColor: Int
) : LandingItem(backgroundColor) {

    override val layoutId: Int
        get() = LayoutIds.item_podcast_episode_listing_header

    override fun bind(viewHolder: LandingVH) = viewHolder.bind(this)

    override fun areItemsTheSame(item: LandingItem): Boolean {
        // Rows of any other type never match. Headers match on component id, so a changed
        // seasonFullName keeps the same item.
        item as? PodcastEpisodeListingHeaderItem ?: return false
        return item.component.id == component.id
    }

}
