/*
 * Holds the message for an empty search as a list row, which the holder's spotlight binder fills.
 */
package app.feed2

import app.res.LayoutIds
import com.obveren.ui.main.tab.my_feed.following.HitItem
import com.obveren.ui.main.tab.my_feed.following.HitViewHolder

data class SearchNoResultsItem(
    val message: String
) : HitItem() {
    private val layoutId = LayoutIds.item_no_search_results

    override fun bindView(viewHolder: HitViewHolder) {
        viewHolder.bindSpotlight(this)
    }

    override val viewType: Int get() = layoutId

    override fun isSameItem(item: HitItem): Boolean {
        // Any two such rows count as the same item, even when their messages differ.
        return item is SearchNoResultsItem
    }
}
