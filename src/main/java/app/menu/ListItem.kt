/*
 * Sealed base for list rows: binding, view type and identity comparison.
 */
package app.menu

import com.obveren.ui.main.tab.menu.MenuVH

sealed class ListItem {
    abstract fun bind(viewHolder: MenuVH)

    abstract fun getViewType(): Int

    abstract fun isSameItem(item: ListItem): Boolean
}
