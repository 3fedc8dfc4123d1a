/*
 * Models the popular podcasts carousel row from related articles; the divider flag stays here, and
 * the parent receives only the background colour.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.model.RelatedArticle
import com.obveren.ui.main.tab.LandingVH

data class ListenPopularPodcastsCarouselItem(
    val stories: List<RelatedArticle>,
    override val backgroundColor: Int,
    val showDivider: Boolean,
) : LandingItem(backgroundColor) {
    override val layoutId: Int = LayoutIds.item_listen_popular_podcasts_carousel_story_container

    override fun bind(viewHolder: LandingVH) {
        viewHolder.bind(this)
    }

    override fun areItemsTheSame(item: LandingItem): Boolean {
        // Identity is by type alone.
        return item is ListenPopularPodcastsCarouselItem
    }
}
