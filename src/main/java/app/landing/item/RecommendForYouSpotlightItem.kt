/*
 * Wraps one spotlight component as a landing row and binds it through the view holder overload for
 * this type.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.model.SpotlightComponent
import com.obveren.ui.main.tab.LandingVH

data class RecommendForYouSpotlightItem(
    val spotlightComponent: SpotlightComponent,
    override val backgroundColor: Int,
) : LandingItem(backgroundColor) {
    override val layoutId = LayoutIds.item_recommend_for_you_spotlight

    override fun bind(viewHolder: LandingVH) {
        viewHolder.bind(this)
    }

    override fun areItemsTheSame(item: LandingItem): Boolean {
        // Identity follows the spotlight component's id.
        return item is RecommendForYouSpotlightItem && spotlightComponent.id == item.spotlightComponent.id
    }
}
