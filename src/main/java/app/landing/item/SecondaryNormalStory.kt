/*
 * Secondary story row over a list of stories with divider, first-story and category flags;
 * showDivider feeds both the base constructor and isFullWidth.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.model.Story
import com.obveren.ui.main.tab.LandingVH

data class SecondaryNormalStory(
    val stories: List<Story>,
    override val backgroundColor: Int,
    val showDivider: Boolean,
    val firstStory: Boolean,
    val showCategory: Boolean
) : LandingItem(backgroundColor, showDivider) {

    override val layoutId: Int
        get() = LayoutIds.item_story_secondary

    /**
     * Any two such rows match as the same item.
     */
    override fun areItemsTheSame(item: LandingItem) = item is SecondaryNormalStory

    override fun bind(viewHolder: LandingVH) = viewHolder.bind(this)

    override val isFullWidth: Boolean
        get() = showDivider
}
