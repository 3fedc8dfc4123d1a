/*
 * Lists menu entries whose view type comes from each ListItem and whose holder is built by the
 * matching factory in MenuVH.CREATORS. Binding is left to the ListItem itself. Every holder shares
 * one listener that forwards clicks to the category listener, turning a raw Menu into a
 * NormalMenuItem first. Expand toggles only rebind the affected row.
 */
package com.obveren.ui.main.tab.menu

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.menu.ListItem
import app.menu.MenuItem
import app.menu.NormalMenuItem
import com.obveren.content.model.Menu

// Menu contents item adapter
class MenuAdapter(
    private val itemClickListener: CategoryMenuAdapter.CategoryItemClickListener
) : ListAdapter<ListItem, MenuVH>(DIFF_CALLBACK) {

    /**
     * One listener serves every holder, so it must work out the row from the menu object rather
     * than from a position.
     */
    private val viewHolderListener = object : MenuVH.OnMenuItemClickListener {
        override fun onMenuItemClick(menu: Any) {
            if (menu is MenuItem) {
                itemClickListener.onItemClick(menu)
            } else if (menu is Menu) {
                // The Menu's fields are copied across with a final argument of false, so the
                // category listener always receives a MenuItem-based object.
                val item = NormalMenuItem(
                    menu.id,
                    menu.title,
                    menu.contentType,
                    menu.url,
                    menu.attributesClass,
                    menu.alias,
                    menu.subMenus,
                    false
                )

                itemClickListener.onItemClick(item)
            }
        }

        override fun onMenuItemExpandToggled(menu: Any) {
            if (menu is MenuItem) {
                // The row is found by equality in currentList, and only that row is redrawn rather
                // than the whole list.
                val index = currentList.indexOf(menu)
                notifyItemChanged(index)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).getViewType()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuVH {
        // An item type with no registered factory stops with an exception instead of returning a
        // holder that has no layout.
        return MenuVH.CREATORS[viewType]?.invoke(parent, viewHolderListener)
            ?: throw IllegalArgumentException(
                "Invalid view type: $viewType"
            )
    }

    override fun onBindViewHolder(
        holder: MenuVH,
        position: Int
    ) {
        // The item writes its own data into the holder, so this adapter needs no per-type binding
        // code.
        getItem(position)?.bind(holder)
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ListItem>() {
            override fun areItemsTheSame(
                oldItem: ListItem,
                newItem: ListItem
            ): Boolean {
                // Identity is left to ListItem.isSameItem, while full equality decides whether the
                // row must be redrawn.
                return oldItem.isSameItem(newItem)
            }

            override fun areContentsTheSame(
                oldItem: ListItem,
                newItem: ListItem
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
