/*
 * Holds a divider row inflated from item_divider. It keeps MenuVH's empty bind, so binding a
 * MenuItem changes nothing.
 */
package com.obveren.ui.main.tab.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.res.LayoutIds

class DividerVH(view: View) : MenuVH(view) {
    companion object {
        @LayoutRes
        val layoutId: Int = LayoutIds.item_divider

        /**
         * The listener is taken only to match the factory type in MenuVH.CREATORS and is not
         * passed on.
         */
        fun create(
            parent: ViewGroup,
            itemClickListener: MenuVH.OnMenuItemClickListener
        ): MenuVH = DividerVH(
            LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        )
    }
}
