/*
 * Carries one ShortFormError as a feed row (view type 5) for the view holder to show.
 */
package shortform.items

import com.obveren.ui.main.short_forms.models.ShortFormError
import com.obveren.ui.main.short_forms.viewholders.ShortFormViewHolder

data class ShortFormErrorItem(
    val errorType: ShortFormError
) : ShortFormItem() {

    companion object {
        const val TYPE = 5
    }

    override val viewType: Int
        get() = TYPE

    override fun bind(viewHolder: ShortFormViewHolder) = viewHolder.bind(this)

    /**
     * Data-class equality makes identity the same errorType, so identity and contents always
     * agree.
     */
    override fun areItemsTheSame(item: ShortFormItem): Boolean =
        item is ShortFormErrorItem && item == this
}
