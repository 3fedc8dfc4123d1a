/*
 * Header row of the sort-and-filter list that binds nothing; any two header items count as the
 * same item.
 */
package app.ui.sortfilter

import app.res.LayoutIds
import com.obveren.ui.main.sort_filter.FilterVH

class FilterHeaderItem : FilterItem() {
    override val layoutId: Int = LayoutIds.item_filter_header
    override fun bind(viewHolder: FilterVH, selected: Boolean) = Unit
    override fun isSameItem(item: FilterItem): Boolean = item is FilterHeaderItem
}
