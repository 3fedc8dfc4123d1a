/*
 * Models the full-width big picture row built from recommended discover articles, binding itself
 * through the view holder overload for its type.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.model.RecommendedItemDiscover
import com.obveren.ui.main.tab.LandingVH

data class RecommendationBigPictureFullWidth(
    val articles: List<RecommendedItemDiscover>,
    override val backgroundColor: Int,
) : LandingItem(backgroundColor, true) {
    override val layoutId: Int = LayoutIds.item_discover_big_picture_full_width_two_items

    override fun bind(viewHolder: LandingVH) {
        viewHolder.bind(this)
    }

    override fun areItemsTheSame(item: LandingItem): Boolean {
        // Matches any other instance, whatever its articles.
        return item is RecommendationBigPictureFullWidth
    }
}
