/*
 * Represents one filter as a checkbox row in the sort-and-filter list, with the filter, a mutable
 * checked state and a flag for the last row. Identity depends only on the filter name. Equality
 * also compares the whole filter, the checked flag and the last-row flag.
 */
package app.ui.sortfilter

import app.res.LayoutIds
import com.obveren.content.model.Filter
import com.obveren.ui.main.sort_filter.FilterVH

class FilterCheckboxItem(
    val filter: Filter,
    var checked: Boolean,
    val lastItem: Boolean,
) : FilterItem() {
    override val layoutId: Int = LayoutIds.item_checkbox
    /**
     * Ignores the selected argument and passes this item to the view holder, which reads the state
     * from it.
     */
    override fun bind(viewHolder: FilterVH, selected: Boolean) = viewHolder.bindItem(this)
    override fun isSameItem(item: FilterItem): Boolean = item is FilterCheckboxItem && item.filter.name == filter.name


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilterCheckboxItem) return false

        if (filter != other.filter) return false
        if (checked != other.checked) return false
        if (lastItem != other.lastItem) return false

        return true
    }

    override fun hashCode(): Int {
        var result = filter.hashCode()
        result = 31 * result + checked.hashCode()
        result = 31 * result + lastItem.hashCode()
        return result
    }

    override fun toString(): String {
        return "FilterCheckboxItem(filter=$filter, isCheck=$checked, isLastItem=$lastItem)"
    }


}
