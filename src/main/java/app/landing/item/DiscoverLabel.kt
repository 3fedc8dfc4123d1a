/*
 * Describes a label row with an optional title and an optional text colour, drawn through the view
 * holder's bind. Every DiscoverLabel counts as the same row as any other DiscoverLabel.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.ui.main.tab.LandingVH

data class DiscoverLabel(
    val title: String?,
    override val backgroundColor: Int,
    val textColor: Int? = null
) : LandingItem(backgroundColor) {
    override val layoutId = LayoutIds.item_discover_label

    override fun areItemsTheSame(item: LandingItem): Boolean {
        return item is DiscoverLabel
    }

    override fun bind(viewHolder: LandingVH) = viewHolder.bind(this)
}
