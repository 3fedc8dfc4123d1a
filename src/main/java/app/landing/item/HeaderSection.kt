/*
 * Section header row with a nullable name and background colour, tied to its own layout and bound
 * by passing itself to the view holder.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.ui.main.tab.LandingVH

data class HeaderSection(
    val name: String?,
    override val backgroundColor: Int
) : LandingItem(backgroundColor) {
    override val layoutId: Int
        get() = LayoutIds.item_header_section

    override fun areItemsTheSame(
        item: LandingItem
    ) = item is HeaderSection

    override fun bind(viewHolder: LandingVH) = viewHolder.bind(this)
}
