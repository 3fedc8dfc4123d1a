/*
 * Shows one short form as a news card (view type 1) with a text size and an expanded state.
 */
package shortform.items

import com.obveren.short_forms.models.ShortForm
import com.obveren.ui.main.short_forms.ShortFormTextSize
import com.obveren.ui.main.short_forms.viewholders.ShortFormViewHolder

data class ShortFormNewsCardItem(
    val shortForm: ShortForm,
    var isExpanded: Boolean = false,
    val textSize: ShortFormTextSize
) : ShortFormItem() {

    companion object {
        const val TYPE = 1
    }

    override val viewType: Int
        get() = TYPE

    override fun bind(viewHolder: ShortFormViewHolder) = viewHolder.bind(this)

    override fun areItemsTheSame(item: ShortFormItem): Boolean =
        item is ShortFormNewsCardItem && item.shortForm.nid == shortForm.nid
}
