/*
 * Displays one short-form menu component as a card with its title, a story count and a stack of up
 * to three thumbnails. bind remembers the component, so the root click handler, set once at
 * construction, can pass it to the listener.
 */
package com.obveren.ui.main.short_forms.viewholders

import app.shortform.adapter.ShortFormMenuAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obveren.short_forms.models.ShortFormMenuComponent
import app.ui.binding.StackItemBinding
import shortform.items.ComponentItem
import com.obveren.R
import app.ui.setHtmlTextWithSymbols

class ShortFormMenuComponentViewHolder(
    itemView: View,
    private val listener: ShortFormMenuAdapter.ItemInteractionListener?
) :
    ShortFormMenuViewHolder(itemView) {
    private val binding = StackItemBinding.bind(itemView)

    private var menuComponent: ShortFormMenuComponent? = null

    companion object Factory {
        fun create(
            parent: ViewGroup,
            listener: ShortFormMenuAdapter.ItemInteractionListener?
        ): ShortFormMenuViewHolder {
            return ShortFormMenuComponentViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_short_form_component,
                    parent,
                    false,
                ),
                listener
            )
        }
    }

    init {
        binding.root.setOnClickListener(::onItemClick)
    }

    override fun bind(item: ComponentItem) {
        menuComponent = item.component

        // Stack example: five short forms give the first three image URLs, two give both, and an
        // empty list gives an empty stack. A null URL becomes an empty string, and a null list
        // leaves the stack untouched.
        binding.apply {
            tvTitle.setHtmlTextWithSymbols(item.component.title)
            // The count is the list size, or null when the component has no list.
            tvCount.setHtmlTextWithSymbols(
                itemView.context.getString(
                    R.string.count_stories,
                    item.component.shortForms?.size
                )
            )
            // The stack shows at most the first three thumbnails
            menuComponent?.shortForms?.let { shortForms ->
                ivStack.setThumbnails(
                    shortForms.subList(0, Integer.min(3, shortForms.size))
                        .map { form -> form.shortsImageUrl.orEmpty() }
                )
            }
        }
    }

    private fun onItemClick(view: View) {
        // A click before any bind does nothing because menuComponent is still null; a null
        // listener also makes the click a no-op.
        menuComponent?.let { listener?.onMenuItemSelected(it) }
    }
}
