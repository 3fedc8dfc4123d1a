/*
 * Landing row for a featured latest-news list of stories.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.model.Story
import com.obveren.ui.main.tab.LandingVH

data class LatestNewsFeaturedStory(
    val stories: List<Story>,
    override val backgroundColor: Int
) : LandingItem(backgroundColor) {
    override val layoutId: Int = LayoutIds.item_featured_latest_news

    /**
     * Identity is by type alone, so one instance always matches another regardless of its stories.
     */
    override fun areItemsTheSame(item: LandingItem): Boolean {
        return item is LatestNewsFeaturedStory
    }

    override fun bind(viewHolder: LandingVH) {
        viewHolder.bind(this)
    }

}
