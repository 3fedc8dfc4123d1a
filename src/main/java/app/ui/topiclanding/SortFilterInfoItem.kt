/*
 * Sort-and-filter summary row for the topic landing list. It binds its SortFilterInfo and, on
 * tablets, then also resets the view holder.
 */
package app.ui.topiclanding

import app.res.LayoutIds
import app.ui.AppUtils
import com.obveren.content.model.SortFilterInfo
import com.obveren.ui.main.topic_landing.TopicLandingVH

class SortFilterInfoItem (val sortFilterInfo: SortFilterInfo): TopicLandingItem() {
    override val layoutId: Int = LayoutIds.item_sort_filter

    override fun bindView(viewHolder: TopicLandingVH) {
        viewHolder.bind(this)
        // reset runs only after bind, and only when AppUtils reports a tablet for the item view's
        // context; on other devices the holder is left as bind set it.
        if (AppUtils.isTablet(context = viewHolder.itemView.context)) viewHolder.reset()
    }

    override fun isSameItem(item: TopicLandingItem): Boolean = item is SortFilterInfoItem

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SortFilterInfoItem) return false

        if (sortFilterInfo != other.sortFilterInfo) return false

        return true
    }

    override fun hashCode(): Int {
        return sortFilterInfo.hashCode()
    }

    override fun toString(): String {
        return "SortFilterInfoItem(sortFilterInfo=$sortFilterInfo)"
    }
}
