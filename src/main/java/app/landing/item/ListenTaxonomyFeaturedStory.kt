/*
 * A landing entry for a list of featured stories on a given background, drawn by the view holder.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.model.Story
import com.obveren.ui.main.tab.LandingVH

data class ListenTaxonomyFeaturedStory(
    val stories: List<Story>,
    override val backgroundColor: Int
) : LandingItem(backgroundColor) {
    /**
     * Any two instances count as the same entry, so only content comparison detects changed
     * stories.
     */
    override fun areItemsTheSame(item: LandingItem): Boolean =
        item is ListenTaxonomyFeaturedStory
    override val layoutId: Int = LayoutIds.item_listen_taxonomy_featured_story
    override fun bind(viewHolder: LandingVH) {
        viewHolder.bind(this)
    }
}
