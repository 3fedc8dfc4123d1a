/*
 * Landing row holding a labelled carousel of related articles, typed as Any, and passing true as
 * LandingItem's second argument.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.ui.main.tab.LandingVH

data class RelatedArticleCarousel(
    val label: String?,
    val articles: List<Any>,
    override val backgroundColor: Int,
    val textColor: Int? = null
) : LandingItem(backgroundColor, true) {
    override val layoutId: Int = LayoutIds.item_related_article_list
    /**
     * Identity is by type alone, whatever the label or articles.
     */
    override fun areItemsTheSame(item: LandingItem): Boolean {
        return item is RelatedArticleCarousel
    }

    override fun bind(viewHolder: LandingVH) {
        viewHolder.bind(this)
    }
}
