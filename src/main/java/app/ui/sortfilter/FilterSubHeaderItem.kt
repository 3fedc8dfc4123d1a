/*
 * Titled sub-header row in the sort-and-filter list. The selection state passed to the view holder
 * comes from a fixed expandCustom flag when one is given, and otherwise from the caller's selected
 * flag. Identity is the title; equality also compares expandCustom.
 */
package app.ui.sortfilter

import app.res.LayoutIds
import com.obveren.ui.main.sort_filter.FilterVH

class FilterSubHeaderItem(
    val title: String,
    val expandCustom: Boolean? = null,
) : FilterItem() {
    override val layoutId: Int = LayoutIds.item_filter_sub_header
    override fun bind(viewHolder: FilterVH, selected: Boolean) {
        // A non-null expandCustom overrides selected: with expandCustom = false and selected =
        // true, false is passed.
        if (expandCustom != null) viewHolder.bindItemSelection(this, expandCustom)
        else viewHolder.bindItemSelection(this, selected)
    }
    override fun isSameItem(item: FilterItem): Boolean = item is FilterSubHeaderItem && item.title == title

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilterSubHeaderItem) return false
        if (title != other.title) return false
        if (expandCustom != other.expandCustom) return false
        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + (expandCustom?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FilterSubHeaderItem(title=$title, isExpandCustom=$expandCustom)"
    }


}
