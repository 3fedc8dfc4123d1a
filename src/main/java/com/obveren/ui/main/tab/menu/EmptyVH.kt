/*
 * Registers the item_empty layout with a factory of the CREATORS shape. create inflates that
 * layout into parent without attaching it and returns it wrapped in a DividerVH, whose bind does
 * nothing.
 */
package com.obveren.ui.main.tab.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.res.LayoutIds

abstract class EmptyVH protected constructor() : MenuVH(null!!) {
    companion object {
        @LayoutRes
        val layoutId: Int = LayoutIds.item_empty

        fun create(
            parent: ViewGroup,
            itemClickListener: MenuVH.OnMenuItemClickListener
        ): MenuVH = DividerVH(
            LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        )
    }
}
