/*
 * Expandable menu row using the item_menu_red layout. Apart from the layout it behaves like
 * MenuItemVH, because all binding and click handling come from ExpandableMenuItemVH. create
 * inflates into the parent without attaching, as RecyclerView requires.
 */
package com.obveren.ui.main.tab.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.res.LayoutIds

class RedMenuItemVH(
    view: View,
    private val listener: MenuVH.OnMenuItemClickListener
) : ExpandableMenuItemVH(view, listener) {
    companion object {
        @LayoutRes
        val layoutId: Int = LayoutIds.item_menu_red

        fun create(
            parent: ViewGroup,
            itemClickListener: MenuVH.OnMenuItemClickListener
        ): MenuVH = RedMenuItemVH(
            LayoutInflater.from(parent.context).inflate(layoutId, parent, false),
            itemClickListener
        )
    }
}
