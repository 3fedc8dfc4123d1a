/*
 * Defines the view type, binding and two-step comparison that every short-form feed row supplies.
 */
package shortform.items

import com.obveren.ui.main.short_forms.viewholders.ShortFormViewHolder

sealed class ShortFormItem {
    abstract val viewType: Int
    abstract fun bind(viewHolder: ShortFormViewHolder)
    abstract fun areItemsTheSame(item: ShortFormItem): Boolean
    /**
     * The default treats equal objects as unchanged contents.
     */
    open fun areContentsTheSame(item: ShortFormItem): Boolean = this == item
}
