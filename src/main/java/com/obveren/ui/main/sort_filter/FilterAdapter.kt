/*
 * Shows a list of FilterItem rows, either all of them or only the first collapsedItemCount when
 * collapsed. Each item's layoutId is also its view type, which onCreateViewHolder uses to pick a
 * FilterVH creator. Binding passes the holder and the expanded flag to the item itself. All
 * holders report back through one filterItemListener: a reset goes on to clickListener, and a
 * sub-header tap flips expanded.
 */
package com.obveren.ui.main.sort_filter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.obveren.content.model.Filter
import kotlin.math.min
import app.ui.sortfilter.FilterCheckboxItem
import app.ui.sortfilter.FilterItem

class FilterAdapter(
    private val collapsedItemCount: Int,
    private val clickListener: ClickListener,
    expanded: Boolean = true
) : ListAdapter<FilterItem, FilterVH>(diffCallback) {

    /**
     * Only onSortChanged and expand change this flag. Each follows the change with
     * notifyDataSetChanged, so the row count and every bound row pick up the new value.
     */
    var expanded = expanded

    override fun getItemCount(): Int {
        return if (expanded) {
            currentList.size
        } else {
            // With collapsedItemCount 3, a five-item list shows 3 rows and a two-item list shows
            // 2.
            min(collapsedItemCount, currentList.size)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).layoutId
    }

    private val filterItemListener = object : FilterVH.OnFilterItemClickListener {
        override fun onFilterChecked(filter: Filter, checked: Boolean) {

        }

        override fun onReset() {
            clickListener.onClick()
        }

        // The title is not used, so a tap on any sub-header switches between the collapsed list
        // and the full list.
        override fun onSortChanged(title: String) {
            // toggle state
            this@FilterAdapter.expanded = !this@FilterAdapter.expanded
            notifyDataSetChanged()
        }
    }

    fun bindItem(holder: FilterVH, position: Int) {
        getItem(position)?.bind(holder, expanded)
    }

    // Shows every item and clears all checked filters.
    fun expand() {
        expanded = true
        // The items are changed in place, so the notifyDataSetChanged below is what redraws the
        // unchecked boxes.
        currentList.forEach { item ->
            if (item is FilterCheckboxItem) {
                if (item.checked) {
                    item.checked = false
                }
            }
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterVH {
        // The view type is the item's layoutId, used as the key into FilterVH.CREATORS. A layout
        // with no registered creator throws here.
        val itemHolder = FilterVH.CREATORS[viewType]?.invoke(parent, filterItemListener)
        return itemHolder ?: throw IllegalArgumentException("Invalid view type: $viewType")
    }

    override fun onBindViewHolder(holder: FilterVH, position: Int) {
        bindItem(holder, position)
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<FilterItem>() {
            override fun areItemsTheSame(oldItem: FilterItem, newItem: FilterItem): Boolean {
                return oldItem.isSameItem(newItem)
            }

            override fun areContentsTheSame(oldItem: FilterItem, newItem: FilterItem): Boolean {
                return oldItem == newItem
            }
        }
    }

    fun interface ClickListener {
        fun onClick()
    }

}
