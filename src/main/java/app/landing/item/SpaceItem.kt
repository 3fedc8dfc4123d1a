/*
 * Blank spacer row of a given height on a transparent background; as a plain class, its equality
 * is by reference.
 */
package app.landing.item

import app.res.ColorResources
import app.res.LayoutIds
import com.obveren.ui.main.tab.LandingVH

class SpaceItem(
    val spaceHeight: Int
) : LandingItem(ColorResources.transparent)  {
    override val layoutId: Int = LayoutIds.item_space

    /**
     * Any two spacers count as the same row, even with different heights.
     */
    override fun areItemsTheSame(item: LandingItem): Boolean {
        return item is SpaceItem
    }

    override fun bind(viewHolder: LandingVH) {
        viewHolder.bind(this)
    }

}
