/*
 * Base holder for menu rows, with a no-op bind hook for each item kind. Each subclass overrides
 * only the hook for the kind it renders.
 */
package com.obveren.ui.main.short_forms.viewholders

import android.view.View
import android.view.ViewGroup
import app.navigation.TextSizeViewHolder
import app.shortform.adapter.ShortFormMenuAdapter
import shortform.items.ComponentGridItem
import shortform.items.ComponentItem
import shortform.items.ComponentListItem

abstract class ShortFormMenuViewHolder(itemView: View) : TextSizeViewHolder(itemView) {
    open fun bindGridItem(item: ComponentGridItem) {}
    open fun bind(item: ComponentItem) {}
    open fun bindComponentList(items: ComponentListItem) {}

    companion object {
        /**
         * Keys pick the factory: 7 builds ShortFormMenuComponentViewHolder, 8 the nested list
         * holder, and 9 the grid cell holder.
         */
        val CREATORS = mapOf<Int, (ViewGroup, ShortFormMenuAdapter.ItemInteractionListener?) -> ShortFormMenuViewHolder>(
                7 to ShortFormMenuComponentViewHolder::create,
                9 to ShortFormGridViewHolder::create,
                8 to ShortFormListViewHolder::create
            )
    }
}
