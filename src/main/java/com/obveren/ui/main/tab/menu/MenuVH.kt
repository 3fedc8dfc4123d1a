/*
 * Base type for the menu rows. Its bind does nothing unless a subclass overrides it, and
 * ExpandableMenuItemVH does. The companion keys each row factory by a layout id, so a caller
 * holding a layout id can look up the holder to build.
 */
package com.obveren.ui.main.tab.menu

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.menu.MenuItem

abstract class MenuVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Rows with no content to show, such as dividers, keep this empty bind.
     */
    open fun bind(item: MenuItem) {
        // do nothing
    }

    /**
     * Items are typed Any because both MenuItem and Menu objects are passed to these methods.
     */
    interface OnMenuItemClickListener {
        fun onMenuItemClick(item: Any)
        fun onMenuItemExpandToggled(item: Any)
    }

    /**
     * Keys must be distinct layout ids, since mapOf keeps only the last factory given for a
     * repeated key.
     */
    companion object {
        // Maps each item layout to the factory that creates its view holder
        val CREATORS: Map<Int, (ViewGroup, OnMenuItemClickListener) -> MenuVH> = mapOf(
            MenuLabelViewHolder.layoutRes to MenuLabelViewHolder::create,
            DividerVH.layoutId to DividerVH::create,
            EmptyVH.layoutId to EmptyVH::create,
            RedMenuItemVH.layoutId to RedMenuItemVH::create,
            MenuItemVH.layoutId to MenuItemVH::create,
            SmallMenuItemVH.layoutId to SmallMenuItemVH::create,
        )
    }
}
