/*
 * Describes a landing-list row with a grid of articles plus one optional relatedArticle, bound
 * with the big-image grid layout. Equals and hashCode use all three fields, while any other
 * instance of this class counts as the same item.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.model.RelatedArticle
import com.obveren.ui.main.tab.LandingVH

class RecommendationGridListWithBigImageItem(
    val articles: List<RelatedArticle>,
    val relatedArticle: RelatedArticle?,
    override val backgroundColor: Int,
) : LandingItem(backgroundColor, true) {

    override val layoutId: Int = LayoutIds.item_discover_recommendation_grid_list_with_big_image

    override fun bind(viewHolder: LandingVH) = viewHolder.bind(this)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is RecommendationGridListWithBigImageItem) return false

        if (articles != other.articles) return false
        if (relatedArticle != other.relatedArticle) return false
        if (backgroundColor != other.backgroundColor) return false

        return true
    }

    override fun areItemsTheSame(item: LandingItem): Boolean = item is RecommendationGridListWithBigImageItem

    override fun hashCode(): Int {
        var result = articles.hashCode()
        // A null relatedArticle adds 0, so an item without it hashes to 961 times the articles
        // hash plus the color.
        result = 31 * result + (relatedArticle?.hashCode() ?: 0)
        result = 31 * result + backgroundColor.hashCode()
        return result
    }

    override fun toString(): String =
        "RecommendationGridListWithBigImage(articles=$articles, relatedArticle=$relatedArticle, " +
            "backgroundColor=$backgroundColor)"
}
