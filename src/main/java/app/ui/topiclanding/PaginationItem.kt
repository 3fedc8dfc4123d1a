/*
 * Pagination row for the topic landing list that wraps a PagingInfo and binds by passing itself to
 * the view holder.
 */
package app.ui.topiclanding

import app.res.LayoutIds
import com.obveren.content.model.PagingInfo
import com.obveren.ui.main.topic_landing.TopicLandingVH

class PaginationItem(val pagingInfo: PagingInfo) : TopicLandingItem() {
    override val layoutId: Int = LayoutIds.item_pagination

    override fun bindView(viewHolder: TopicLandingVH) = viewHolder.bind(this)

    /**
     * Identity is the current page only. Two items on page 3 that differ in other paging fields
     * match here but differ under equals, which compares the whole PagingInfo.
     */
    override fun isSameItem(item: TopicLandingItem): Boolean =
        item is PaginationItem && pagingInfo.currentPage == item.pagingInfo.currentPage

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaginationItem) return false

        if (pagingInfo != other.pagingInfo) return false

        return true
    }

    override fun hashCode(): Int {
        return pagingInfo.hashCode()
    }

    override fun toString(): String {
        return "PaginationItem(pagingInfo=$pagingInfo)"
    }
}
