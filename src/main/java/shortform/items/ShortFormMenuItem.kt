/*
 * Base for rows in the short-form menu list, giving view type, binding and identity and content
 * checks.
 */
package shortform.items

import com.obveren.ui.main.short_forms.viewholders.ShortFormMenuViewHolder

abstract class ShortFormMenuItem {
    abstract val viewType: Int
    abstract fun bind(viewHolder: ShortFormMenuViewHolder)
    abstract fun areItemsTheSame(item: ShortFormMenuItem): Boolean
    open fun areContentsTheSame(item: ShortFormMenuItem): Boolean = this == item
}
