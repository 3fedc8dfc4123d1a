/*
 * Shows a welcome row (view type 3) holding a string resource id for the message.
 */
package shortform.items

import androidx.annotation.StringRes
import com.obveren.ui.main.short_forms.viewholders.ShortFormViewHolder

data class ShortFormWelcomeItem(@StringRes val message: Int) : ShortFormItem() {

    companion object {
        const val TYPE = 3
    }

    override val viewType: Int
        get() = TYPE

    override fun bind(viewHolder: ShortFormViewHolder) = viewHolder.bind(this)

    /**
     * Identity needs the same message id, which is also the full contents check.
     */
    override fun areItemsTheSame(item: ShortFormItem): Boolean = item is ShortFormWelcomeItem
            && item == this
}
