/*
 * Wraps one menu component as a grid row (view type 9) in the short-form menu list, and supplies
 * the identity and content checks used when the list is compared against a newer one.
 */
package shortform.items

import com.obveren.short_forms.models.ShortFormMenuComponent
import com.obveren.ui.main.short_forms.viewholders.ShortFormMenuViewHolder

data class ComponentGridItem(
    val component: ShortFormMenuComponent
) : ShortFormMenuItem() {

    companion object {
        const val TYPE = 9
    }

    override val viewType: Int
        get() = TYPE

    override fun bind(viewHolder: ShortFormMenuViewHolder) = viewHolder.bindGridItem(this)

    override fun areItemsTheSame(item: ShortFormMenuItem): Boolean =
        item is ComponentGridItem && item.component.uuid == component.uuid

    /**
     * Only uuid and shortForms size are compared, so an edit elsewhere in the component still
     * counts as unchanged contents; two null lists also match.
     */
    override fun areContentsTheSame(item: ShortFormMenuItem): Boolean =
        (item is ComponentGridItem) && item.component.uuid == component.uuid &&
                item.component.shortForms?.size == component.shortForms?.size
}
