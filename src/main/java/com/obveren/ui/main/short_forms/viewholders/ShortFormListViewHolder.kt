/*
 * Shows the grid cells of a ComponentListItem in a nested list, inside one row of the outer menu.
 */
package com.obveren.ui.main.short_forms.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.CategoriesListBinding
import com.obveren.R
import app.shortform.adapter.ShortFormMenuAdapter
import shortform.items.ComponentListItem

class ShortFormListViewHolder(itemView: View, listener: ShortFormMenuAdapter.ItemInteractionListener?) : ShortFormMenuViewHolder(itemView) {
    private val binding = CategoriesListBinding.bind(itemView)
    /**
     * Passing the same listener on means taps on nested grid cells reach the outer menu's handler.
     */
    private val adapter = ShortFormMenuAdapter(listener)

    override fun bindComponentList(items: ComponentListItem) {
        adapter.submitList(items.componentItems)
    }

    init {
        // The adapter is attached once per holder, so each bind only submits the new cell list.
        binding.componentsList.adapter = adapter
    }

    companion object {
        fun create(parent: ViewGroup, listener: ShortFormMenuAdapter.ItemInteractionListener?): ShortFormMenuViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_short_form_component_list, parent, false)
            return ShortFormListViewHolder(view, listener)
        }
    }
}
