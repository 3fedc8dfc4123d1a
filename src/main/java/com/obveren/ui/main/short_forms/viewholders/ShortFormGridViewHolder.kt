/*
 * Binds one grid cell of the menu with a title, a story count and up to three thumbnails from the
 * component's short forms. A tap on the cell is forwarded to the listener with the component bound
 * last.
 */
package com.obveren.ui.main.short_forms.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.StackItemBinding
import app.ui.setHtmlTextWithSymbols
import com.obveren.R
import com.obveren.short_forms.models.ShortFormMenuComponent
import app.shortform.adapter.ShortFormMenuAdapter
import shortform.items.ComponentGridItem

class ShortFormGridViewHolder(itemView: View, private val listener: ShortFormMenuAdapter.ItemInteractionListener?) : ShortFormMenuViewHolder(itemView) {
    private val binding = StackItemBinding.bind(itemView)
    /**
     * Set on each bind so the click listener, registered once in init, acts on the current item.
     * Before the first bind it is null, so taps do nothing.
     */
    private var component: ShortFormMenuComponent? = null

    override fun bindGridItem(item: ComponentGridItem) {
        component = item.component
        binding.tvTitle.setHtmlTextWithSymbols(item.component.title)
        binding.tvCount.setHtmlTextWithSymbols(itemView.context.getString(R.string.count_stories, item.component.shortForms?.size))
        // With five short forms, the first three image URLs are used. With two, both are used.
        // With null shortForms, no thumbnails are set. Missing URLs become empty strings.
        component?.shortForms?.subList(0, 3.coerceAtMost(component?.shortForms?.size ?: 0))?.map { it.shortsImageUrl.orEmpty() }?.let { binding.ivStack.setThumbnails(it) }
    }

    init {
        binding.root.setOnClickListener { onItemClick(it) }
    }

    private fun onItemClick(view: View) {
        component?.let { listener?.onMenuItemSelected(it) }
    }
    companion object {
        fun create(parent: ViewGroup, listener: ShortFormMenuAdapter.ItemInteractionListener?): ShortFormMenuViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_short_form_grid_component, parent, false)
            return ShortFormGridViewHolder(view, listener)
        }
    }
}
