/*
 * Landing row holding a list of season episode details, bound through the episode list layout.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.model.Season
import com.obveren.ui.main.tab.LandingVH

data class PodcastEpisodeItem(
        val episodes: List<Season.EpisodeDetail>,
        val showDivider: Boolean,
        override val backgroundColor: Int

) : LandingItem(backgroundColor) {
    override val layoutId: Int
        get() = LayoutIds.item_podcast_episode_list

    /**
     * Full width is tied to showDivider, so one flag controls both.
     */
    override val isFullWidth: Boolean
        get() = showDivider

    override fun bind(viewHolder: LandingVH) = viewHolder.bind(this)

    /**
     * Rows of this type always match each other, whatever episodes they hold.
     */
    override fun areItemsTheSame(item: LandingItem): Boolean = item is PodcastEpisodeItem

}
