/*
 * Landing row for a "more" button, carrying the component and call-to-action it leads to, plus its
 * label.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.model.Component
import com.obveren.content.model.Cta
import com.obveren.ui.main.tab.LandingVH

data class MoreButtonItem(
    val component: Component,
    val cta: Cta,
    val label: String,
    override val backgroundColor: Int,
): LandingItem(backgroundColor) {
    override val layoutId: Int = LayoutIds.item_more

    /**
     * Any two items of this type count as the same row, whatever their component or label.
     */
    override fun areItemsTheSame(item: LandingItem): Boolean {
        return item is MoreButtonItem
    }

    override fun bind(viewHolder: LandingVH) {
        viewHolder.bind(this)
    }

    /**
     * Prints all fields under the shorter name MoreButton.
     */
    override fun toString(): String {
        return "MoreButton(component=$component, cta=$cta, label=$label, backgroundColor=$backgroundColor)"
    }
}
