/*
 * Wraps paging info as one row of the HitItem list. The row uses the pagination layout, and the
 * holder's pagination binder fills it.
 */
package app.feed2

import app.res.LayoutIds
import com.obveren.content.model.PagingInfo
import com.obveren.ui.main.tab.my_feed.following.HitItem
import com.obveren.ui.main.tab.my_feed.following.HitViewHolder

class PaginationItem(
    val pagingInfo: PagingInfo
) : HitItem() {
    private val layoutId = LayoutIds.item_pagination

    override fun bindView(viewHolder: HitViewHolder) {
        viewHolder.bindPagination(this)
    }

    override val viewType: Int get() = layoutId

    override fun isSameItem(item: HitItem): Boolean {
        return item is PaginationItem
    }
}
