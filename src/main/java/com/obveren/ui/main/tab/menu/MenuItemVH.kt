/*
 * Expandable menu row built from item_menu. create inflates the layout into the parent without
 * attaching it, as RecyclerView requires, and passes the listener up to ExpandableMenuItemVH,
 * which does all the binding and click handling.
 */
package com.obveren.ui.main.tab.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.res.LayoutIds

class MenuItemVH(
    view: View,
    private val listener: MenuVH.OnMenuItemClickListener
) : ExpandableMenuItemVH(view, listener) {
    companion object {
        @LayoutRes
        val layoutId: Int = LayoutIds.item_menu

        fun create(
            parent: ViewGroup,
            itemClickListener: MenuVH.OnMenuItemClickListener
        ): MenuVH = MenuItemVH(
            LayoutInflater.from(parent.context).inflate(layoutId, parent, false),
            itemClickListener
        )
    }
}
