/*
 * Expandable row built from item_menu_small. ExpandableMenuItemVH also inflates this layout for
 * each submenu entry, and there it sets only the tv_submenu_title text. As a holder, create
 * inflates into parent without attaching, and binding comes from ExpandableMenuItemVH.
 */
package com.obveren.ui.main.tab.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.res.LayoutIds

class SmallMenuItemVH(
    view: View,
    private val listener: MenuVH.OnMenuItemClickListener
) : ExpandableMenuItemVH(view, listener) {
    companion object {
        @LayoutRes
        val layoutId: Int = LayoutIds.item_menu_small

        fun create(
            parent: ViewGroup,
            itemClickListener: MenuVH.OnMenuItemClickListener
        ): MenuVH = SmallMenuItemVH(
            LayoutInflater.from(parent.context).inflate(layoutId, parent, false),
            itemClickListener
        )
    }
}
