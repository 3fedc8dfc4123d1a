/*
 * Landing row carrying a list of stories plus colors; any two instances count as the same slot,
 * and their contents differ only when the first story's id changes.
 */
package app.landing.item

import androidx.annotation.ColorInt
import app.res.LayoutIds
import com.obveren.content.model.Story
import com.obveren.ui.main.tab.LandingVH

data class DoubleFeaturedStory(
    val story: List<Story>,
    @ColorInt override val backgroundColor: Int,
    @ColorInt val textColor: Int? = null,
    val labelDisplay: Boolean = true,
) : LandingItem(backgroundColor = backgroundColor) {
    override val layoutId: Int = LayoutIds.item_double_featured_story
    override fun bind(viewHolder: LandingVH) {
        viewHolder.bind(this)
    }

    override fun areItemsTheSame(item: LandingItem): Boolean {
        return item is DoubleFeaturedStory
    }

    override fun areContentsTheSame(newItem: LandingItem): Boolean {
        // contents match when the selected stories of both lists share an id
        return if (newItem is DoubleFeaturedStory) {
            // Later stories are ignored, and two empty lists give null == null, so they match.
            story.firstOrNull()?.id == newItem.story.firstOrNull()?.id
        } else {
            false
        }
    }
}
