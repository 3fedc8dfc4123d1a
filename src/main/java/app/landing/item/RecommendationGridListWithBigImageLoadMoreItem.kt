/*
 * Mirrors the big-image grid row with the same three fields but its own load-more layout id, so
 * binding goes through the view holder's overload for this type. Because equals and
 * areItemsTheSame both check for this exact class, an instance never matches a
 * RecommendationGridListWithBigImageItem, even when every field is equal.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.model.RelatedArticle
import com.obveren.ui.main.tab.LandingVH

class RecommendationGridListWithBigImageLoadMoreItem(
    val articles: List<RelatedArticle>,
    val relatedArticle: RelatedArticle?,
    override val backgroundColor: Int,
) : LandingItem(backgroundColor, true) {

    override val layoutId: Int = LayoutIds.item_discover_recommendation_grid_list_with_big_image_load_more

    override fun bind(viewHolder: LandingVH) = viewHolder.bind(this)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is RecommendationGridListWithBigImageLoadMoreItem) return false

        if (articles != other.articles) return false
        if (relatedArticle != other.relatedArticle) return false
        if (backgroundColor != other.backgroundColor) return false

        return true
    }

    /**
     * Any two instances of this class count as the same item regardless of their articles, so
     * changes show up only through equals.
     */
    override fun areItemsTheSame(item: LandingItem): Boolean = item is RecommendationGridListWithBigImageLoadMoreItem

    override fun hashCode(): Int {
        var result = articles.hashCode()
        result = 31 * result + (relatedArticle?.hashCode() ?: 0)
        result = 31 * result + backgroundColor.hashCode()
        return result
    }

    override fun toString(): String =
        "RecommendationGridListWithBigImageLoadMore(articles=$articles, relatedArticle=$relatedArticle, " +
            "backgroundColor=$backgroundColor)"
}
