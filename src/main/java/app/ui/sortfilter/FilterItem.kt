/*
 * Sort-and-filter rows, each with a layout, a binding and an identity test.
 */
package app.ui.sortfilter

import com.obveren.ui.main.sort_filter.FilterVH

sealed class FilterItem {
    abstract val layoutId: Int
    abstract fun bind(viewHolder: FilterVH, selected: Boolean)
    abstract fun isSameItem(item: FilterItem): Boolean
}
