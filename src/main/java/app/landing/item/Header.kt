/*
 * Landing header row holding a nullable name and background colour; it supplies its layout and
 * binds itself through the view holder.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.ui.main.tab.LandingVH

data class Header(
    val name: String?,
    override val backgroundColor: Int
) : LandingItem(backgroundColor) {

    override val layoutId: Int
        get() = LayoutIds.item_landing_header

    override fun areItemsTheSame(
            item: LandingItem
    ) = item is Header

    override fun bind(viewHolder: LandingVH) = viewHolder.bind(this)
}
