/*
 * Direction carousel row over stories, with flags for divider, category, time info and label;
 * category, time info and label default to shown, while isWatch and label must be given.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.model.Story
import com.obveren.ui.main.tab.LandingVH

data class SecondaryDirectionCarouselItem(
    val stories: List<Story>,
    override val backgroundColor: Int,
    val showDivider: Boolean,
    val showCategory: Boolean = true,
    val showTimeInfo: Boolean = true,
    val showLabel: Boolean = true,
    val isWatch: Boolean,
    val label: String?
) : LandingItem(backgroundColor) {

    override val layoutId: Int
        get() = LayoutIds.item_landing_direction_carousel_story_container

    override fun areItemsTheSame(item: LandingItem) = item is SecondaryDirectionCarouselItem

    override fun bind(viewHolder: LandingVH) = viewHolder.bind(this)

    /**
     * Full width exactly when a divider is shown.
     */
    override val isFullWidth: Boolean
        get() = showDivider
}
