/*
 * Represents a loading row (view type 4) whose layout resource is passed to the view holder.
 */
package shortform.items

import androidx.annotation.LayoutRes
import com.obveren.ui.main.short_forms.viewholders.ShortFormViewHolder

data class ShortFormLoadingItem(
    @LayoutRes val layoutId: Int
) : ShortFormItem() {


    companion object {
        const val TYPE = 4
    }

    override val viewType: Int
        get() = TYPE

    override fun bind(viewHolder: ShortFormViewHolder) = viewHolder.bind(this)

    /**
     * Two loading rows match only when their layoutId is equal, so identity and contents agree.
     */
    override fun areItemsTheSame(item: ShortFormItem): Boolean =
        item is ShortFormLoadingItem && item == this
}
