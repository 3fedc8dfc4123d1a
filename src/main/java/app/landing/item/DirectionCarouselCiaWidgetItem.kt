/*
 * Describes a landing row that holds a list of related articles and one current article, which is
 * mutable and may be null. bind hands the item to the view holder, and the divider flag alone
 * decides full width.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.model.RelatedArticle
import com.obveren.ui.main.tab.LandingVH

data class DirectionCarouselCiaWidgetItem(
    val articles: List<RelatedArticle>,
    override val backgroundColor: Int,
    private val showDivider: Boolean,
    var article: RelatedArticle?
) : LandingItem(backgroundColor) {

    override val layoutId = LayoutIds.item_watch_direction_carousel_cia_widget_container

    override val isFullWidth: Boolean
        get() = showDivider

    /**
     * Any other instance of this class counts as the same row, whatever articles either one holds.
     */
    override fun areItemsTheSame(item: LandingItem): Boolean = item is DirectionCarouselCiaWidgetItem

    override fun bind(viewHolder: LandingVH) {
        viewHolder.bind(this)
    }
}
