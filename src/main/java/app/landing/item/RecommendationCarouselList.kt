/*
 * A full-width landing entry for a list of related articles on a background color.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.model.RelatedArticle
import com.obveren.ui.main.tab.LandingVH

data class RecommendationCarouselList(
    val articles: List<RelatedArticle>,
    override val backgroundColor: Int
) : LandingItem(backgroundColor, true) {
    /**
     * Any two instances match as the same entry, so article changes appear as changed content.
     */
    override fun areItemsTheSame(item: LandingItem): Boolean =
        item is RecommendationCarouselList
    override val layoutId: Int = LayoutIds.item_discover_recommendation_carousel_list
    override fun bind(viewHolder: LandingVH) {
        viewHolder.bind(this)
    }
}
