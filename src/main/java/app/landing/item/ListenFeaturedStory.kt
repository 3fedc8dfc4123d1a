/*
 * Landing row carrying stories for the featured story layout. Every ListenFeaturedStory matches
 * every other, whatever its stories.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.model.Story
import com.obveren.ui.main.tab.LandingVH

data class ListenFeaturedStory(
        val stories: List<Story>,
        override val backgroundColor: Int

) : LandingItem(backgroundColor) {
    override val layoutId: Int
        get() = LayoutIds.item_listen_featured_story

    override fun bind(viewHolder: LandingVH) = viewHolder.bind(this)

    override fun areItemsTheSame(item: LandingItem): Boolean = item is ListenFeaturedStory

}
