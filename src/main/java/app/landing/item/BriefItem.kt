/*
 * Landing row for a brief component that picks the brief layout and hands binding to the view
 * holder.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.model.BriefComponent
import com.obveren.ui.main.tab.LandingVH

data class BriefItem(
        val component: BriefComponent,
        val labelColor: Int,
        override val backgroundColor: Int
) : LandingItem(backgroundColor) {

    override val layoutId: Int
        get() = LayoutIds.item_brief

    override fun bind(viewHolder: LandingVH) = viewHolder.bind(this)

    override fun areItemsTheSame(item: LandingItem): Boolean {
        // Rows of any other type never match. Briefs match on component label alone, so a colour
        // change keeps the same item.
        item as? BriefItem ?: return false
        return item.component.label == component.label
    }

}
