/*
 * Wraps one menu component as a plain row (view type 7) in the short-form menu, bound through the
 * view holder's bind overload and compared by uuid.
 */
package shortform.items

import com.obveren.short_forms.models.ShortFormMenuComponent
import com.obveren.ui.main.short_forms.viewholders.ShortFormMenuViewHolder

data class ComponentItem(
    val component: ShortFormMenuComponent
) : ShortFormMenuItem() {

    companion object {
        /**
         * The value 7 keeps this row apart from ComponentGridItem's 9, even though both wrap the
         * same component type.
         */
        const val TYPE = 7
    }

    override val viewType: Int
        get() = TYPE

    override fun bind(viewHolder: ShortFormMenuViewHolder) = viewHolder.bind(this)

    override fun areItemsTheSame(item: ShortFormMenuItem): Boolean =
        item is ComponentItem && item.component.uuid == component.uuid

    /**
     * Content is unchanged when uuid and shortForms size agree, for example both sides having 3
     * short forms or both null.
     */
    override fun areContentsTheSame(item: ShortFormMenuItem): Boolean =
        (item is ComponentItem) && item.component.uuid == component.uuid &&
                item.component.shortForms?.size == component.shortForms?.size
}
