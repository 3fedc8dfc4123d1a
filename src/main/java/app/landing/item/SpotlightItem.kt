/*
 * Spotlight row wrapping one component; both identity and content checks compare only the
 * component id.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.model.SpotlightComponent
import com.obveren.ui.main.tab.LandingVH

data class SpotlightItem(
    val spotlightComponent: SpotlightComponent,
    override val backgroundColor: Int
) : LandingItem(backgroundColor) {

    override val layoutId: Int
        get() = LayoutIds.item_landing_spotlight

    override fun areItemsTheSame(item: LandingItem) =
        item is SpotlightItem && item.spotlightComponent.id == this.spotlightComponent.id

    override fun bind(viewHolder: LandingVH) = viewHolder.bind(this)

    override fun areContentsTheSame(newItem: LandingItem) : Boolean {
        // Because only the id is compared, a changed component with the same id, or a new
        // background colour, still counts as unchanged content.
        return newItem is SpotlightItem && spotlightComponent.id == newItem.spotlightComponent.id
    }
}
