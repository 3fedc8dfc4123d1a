/*
 * Landing row with an optional title and an optional text colour. Its navigable flag defaults to
 * false, and it binds through the home label layout.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.ui.main.tab.LandingVH

data class HomeLabel(
        val title: String?,
        override val backgroundColor: Int,
        val textColor: Int? = null,
        val isNavigable: Boolean = false

) : LandingItem(backgroundColor) {
    override val layoutId: Int
        get() = LayoutIds.item_home_label

    override fun bind(viewHolder: LandingVH) {
        viewHolder.bind(this)
    }

    /**
     * Any two HomeLabel rows are the same item, whatever their titles.
     */
    override fun areItemsTheSame(item: LandingItem): Boolean = item is HomeLabel

}
