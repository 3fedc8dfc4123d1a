/*
 * Base row holder for the sort and filter list, with no-op bind hooks that subclasses override.
 * Its companion maps layout ids to factories, so a caller can build the right holder from a view
 * type and hand it the shared click listener.
 */
package com.obveren.ui.main.sort_filter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.sortfilter.FilterCheckboxItem
import app.ui.sortfilter.FilterSubHeaderItem
import com.obveren.content.model.Filter

abstract class FilterVH(view: View) : RecyclerView.ViewHolder(view) {

    open fun bindItem(item: FilterCheckboxItem) {

    }

    open fun bindItemSelection(item: FilterSubHeaderItem, isChecked: Boolean) {}

    companion object {

        /**
         * Keys are each holder's layoutId, so a lookup with an unregistered view type returns
         * null.
         */
        val CREATORS: Map<Int, (parent: ViewGroup, clickListener: OnFilterItemClickListener) -> FilterVH> = mapOf(
            FilterHeaderViewHolder.layoutId to FilterHeaderViewHolder.Companion::create,
            FilterSubHeaderViewHolder.layoutId to FilterSubHeaderViewHolder.Companion::create,
            FilterCheckboxViewHolder.layoutId to FilterCheckboxViewHolder.Companion::create,
        )
    }

    /**
     * One listener is passed to every holder the factories create.
     */
    interface OnFilterItemClickListener {
        fun onSortChanged(title: String)
        fun onFilterChecked(filter: Filter, checked: Boolean)
        fun onReset()
    }
}
