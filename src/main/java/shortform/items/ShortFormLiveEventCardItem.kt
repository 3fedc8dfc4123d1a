/*
 * Shows one short form as a live-event card (view type 6) with a chosen text size.
 */
package shortform.items

import com.obveren.short_forms.models.ShortForm
import com.obveren.ui.main.short_forms.ShortFormTextSize
import com.obveren.ui.main.short_forms.viewholders.ShortFormViewHolder

data class ShortFormLiveEventCardItem(
    val shortForm: ShortForm,
    val textSize: ShortFormTextSize
) : ShortFormItem() {

    companion object {
        const val TYPE = 6
    }

    override val viewType: Int
        get() = TYPE

    override fun bind(viewHolder: ShortFormViewHolder) = viewHolder.bind(this)

    /**
     * Keyed by nid, so a new textSize or edited shortForm keeps the same item but gives changed
     * contents.
     */
    override fun areItemsTheSame(item: ShortFormItem): Boolean =
        item is ShortFormLiveEventCardItem && item.shortForm.nid == shortForm.nid
}
