/*
 * Holds one advertisement row for the short-form feed (view type 2), with a label and mutable
 * border and visibility flags that the view holder reads when binding.
 */
package shortform.items

import com.obveren.content.model.Advertisement
import com.obveren.ui.main.short_forms.viewholders.ShortFormViewHolder

data class ShortFormAdItem(
    val ads: Advertisement,
    val label: String,
    val labelDisplay: Boolean,
    var showTopBorder: Boolean = true,
    var showBottomBorder: Boolean = true,
    var isLb1Ad: Boolean = false,
    var showAds: Boolean = true
) : ShortFormItem() {

    companion object {
        const val TYPE = 2
    }

    override val viewType: Int
        get() = TYPE

    override fun bind(viewHolder: ShortFormViewHolder) = viewHolder.bind(this)

    /**
     * Matched by Advertisement equality; because the var flags are constructor properties,
     * changing them alters the inherited data-class contents check.
     */
    override fun areItemsTheSame(item: ShortFormItem): Boolean =
        item is ShortFormAdItem && item.ads == ads
}
