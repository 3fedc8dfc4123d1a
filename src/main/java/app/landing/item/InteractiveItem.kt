/*
 * Wraps an interactive component as a landing row and passes the item to the view holder to draw.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.model.InteractiveComponent
import com.obveren.ui.main.tab.LandingVH

data class InteractiveItem(
    val interactiveComponent: InteractiveComponent,
    override val backgroundColor: Int
) : LandingItem(backgroundColor) {
    override val layoutId = LayoutIds.item_interactive

    override fun bind(viewHolder: LandingVH) = viewHolder.bind(this)

    override fun areItemsTheSame(item: LandingItem): Boolean {
        // Rows match by component id alone, so a changed component with the same id stays the same
        // row.
        return item is InteractiveItem && interactiveComponent.id == item.interactiveComponent.id
    }
}
