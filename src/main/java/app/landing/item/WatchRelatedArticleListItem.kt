/*
 * Represents a labelled list of related articles in a landing list, with value equality on label,
 * articles and color and a hashCode built from the same three fields.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.model.RelatedArticle
import com.obveren.ui.main.tab.LandingVH

class WatchRelatedArticleListItem(
    val label: String?,
    val articles: List<RelatedArticle>,
    override val backgroundColor: Int,
) : LandingItem(backgroundColor, true) {
    override val layoutId: Int = LayoutIds.item_watch_related_article_list

    override fun bind(viewHolder: LandingVH) = viewHolder.bind(this)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is WatchRelatedArticleListItem) return false

        if (label != other.label) return false
        if (articles != other.articles) return false
        if (backgroundColor != other.backgroundColor) return false

        return true
    }

    /**
     * Every instance of this class matches every other, so a changed label or article list is seen
     * only through equals.
     */
    override fun areItemsTheSame(item: LandingItem): Boolean = item is WatchRelatedArticleListItem
    override fun hashCode(): Int {
        // The label is nullable; Kotlin's hashCode extension on a nullable receiver returns 0 for
        // null, so a missing label still hashes without an explicit check.
        var result = label.hashCode()
        result = 31 * result + articles.hashCode()
        result = 31 * result + backgroundColor.hashCode()
        return result
    }

    override fun toString(): String =
        "WatchRelatedArticleList(label=$label, articles=$articles, backgroundColor=$backgroundColor)"

}
