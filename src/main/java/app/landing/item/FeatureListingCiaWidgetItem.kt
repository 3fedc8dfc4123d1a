/*
 * Wraps a list of related articles and a background color as one carousel row of a landing list,
 * with value equality on both fields and a hashCode that matches it.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.model.RelatedArticle
import com.obveren.ui.main.tab.LandingVH

class FeatureListingCiaWidgetItem(
    val articles: List<RelatedArticle>,
    override val backgroundColor: Int,
) : LandingItem(backgroundColor, false) {
    override val layoutId: Int = LayoutIds.item_feature_listing_cia_widget_carousel

    override fun bind(viewHolder: LandingVH) = viewHolder.bind(this)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is FeatureListingCiaWidgetItem) return false

        if (articles != other.articles) return false
        if (backgroundColor != other.backgroundColor) return false

        return true
    }

    override fun areItemsTheSame(item: LandingItem): Boolean = item is FeatureListingCiaWidgetItem

    /**
     * Folds the two field hashes as 31 * articles hash + color: hashes 5 and 7 give 155 + 7 = 162,
     * and Int arithmetic wraps on overflow.
     */
    override fun hashCode(): Int {
        var result = articles.hashCode()
        result = 31 * result + backgroundColor.hashCode()
        return result
    }

    override fun toString(): String =
        "FeatureListingCiaWidgetItem(articles=$articles, backgroundColor=$backgroundColor)"
}
