/*
 * Holds the binding for a menu label row and builds it from the item_menu_label layout, ignoring
 * the click listener that is passed in.
 */
package com.obveren.ui.main.tab.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.res.LayoutIds
import app.ui.binding.LabelContentItemBinding

class MenuLabelViewHolder(view: View) : MenuVH(view) {
    val binding = LabelContentItemBinding.bind(view)

    companion object Factory {
        val layoutRes = LayoutIds.item_menu_label

        fun create(
            parent: ViewGroup,
            itemClickListener: MenuVH.OnMenuItemClickListener
        ): MenuVH {
            // attachToRoot is false so the RecyclerView attaches the view itself while the parent
            // still supplies the layout params.
            val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
            return MenuLabelViewHolder(view)
        }
    }
}
