/*
 * Shows sort and filter info as a list row. Binding fills the section view and then, on tablets
 * only, calls release on the holder.
 */
package app.feed2

import app.res.LayoutIds
import app.ui.AppUtils
import com.obveren.content.model.SortFilterInfo
import com.obveren.ui.main.tab.my_feed.following.HitItem
import com.obveren.ui.main.tab.my_feed.following.HitViewHolder

data class SearchResultSortFilterInfoItem(
    val sortFilterInfo: SortFilterInfo
) : HitItem() {
    private val layoutId = LayoutIds.item_sort_filter

    override fun bindView(viewHolder: HitViewHolder) {
        viewHolder.bindSection(this)
        val context = viewHolder.itemView.context
        // Extra handling only applies on tablets
        if (AppUtils.isTablet(context)) {
            // Runs after bindSection, so on tablets it acts on a holder that is already bound,
            // while phones skip it.
            viewHolder.release()
        }
    }

    override val viewType: Int get() = layoutId

    override fun isSameItem(item: HitItem): Boolean {
        return item is SearchResultSortFilterInfoItem
    }
}
