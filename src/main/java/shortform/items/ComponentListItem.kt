/*
 * Groups nested menu items into one row (view type 8) that the view holder binds as a whole list.
 */
package shortform.items

import com.obveren.ui.main.short_forms.viewholders.ShortFormMenuViewHolder

data class ComponentListItem(
    val componentItems: List<ShortFormMenuItem>
) : ShortFormMenuItem() {

    companion object {
        const val TYPE = 8
    }

    override val viewType: Int
        get() = TYPE

    override fun bind(viewHolder: ShortFormMenuViewHolder) = viewHolder.bindComponentList(this)

    /**
     * Identity rests only on list size, so any two lists of, say, 4 items count as the same row;
     * contents use full data-class equality.
     */
    override fun areItemsTheSame(item: ShortFormMenuItem): Boolean =
        item is ComponentListItem && item.componentItems.size == componentItems.size
}
