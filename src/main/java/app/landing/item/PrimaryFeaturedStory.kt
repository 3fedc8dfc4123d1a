/*
 * Describes the primary featured section: one lead story plus a list of stories, keyed by the lead
 * story's id and drawn through the view holder's bind.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.model.LandingType
import com.obveren.content.model.Story
import com.obveren.ui.main.tab.LandingVH

data class PrimaryFeaturedStory(
    val componentId: String,
    val story: Story,
    val stories: List<Story>,
    val landingType: LandingType,
    override val backgroundColor: Int,
    private val showDivider: Boolean

) : LandingItem(backgroundColor) {
    override val layoutId: Int = LayoutIds.layout_primary_section

    override var id: String? = story.id

    override val isFullWidth: Boolean
        get() = showDivider

    override fun areItemsTheSame(item: LandingItem): Boolean {
        // Two items are the same row if their lead story ids match or their whole story lists are
        // equal. A new lead story over an unchanged list therefore still matches.
        return item is PrimaryFeaturedStory && (
            item.story.id == story.id ||
                item.stories == stories
            )
    }

    override fun areContentsTheSame(newItem: LandingItem): Boolean {
        // Content counts as unchanged whenever the lead story id matches, even if the story list
        // differs.
        return newItem is PrimaryFeaturedStory && newItem.story.id == story.id
    }

    override fun bind(viewHolder: LandingVH) {
        viewHolder.bind(this)
    }
}
