/*
 * Two-column listen listing row for one story; showDivider goes both to the base constructor and
 * to isFullWidth.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.model.Story
import com.obveren.ui.main.tab.LandingVH

data class ListenContentListing2Column(
    val story: Story,
    val showDivider: Boolean,
    override val backgroundColor: Int
) : LandingItem(backgroundColor, showDivider) {
    override val layoutId: Int
        get() = LayoutIds.item_listen_content_listing_2_column

    /**
     * Identity ignores the story, so any two of these rows count as the same item.
     */
    override fun areItemsTheSame(item: LandingItem) = item is ListenContentListing2Column

    override fun bind(viewHolder: LandingVH) = viewHolder.bind(this)

    override val isFullWidth: Boolean
        get() = showDivider
}
