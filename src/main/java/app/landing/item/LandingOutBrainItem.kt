/*
 * A landing entry wrapping a URL and a list of OutBrain items, always on a transparent background.
 */
package app.landing.item

import app.res.ColorResources
import app.res.LayoutIds
import com.obveren.content.model.OutBrain
import com.obveren.ui.main.tab.LandingVH

data class LandingOutBrainItem(
    val url: String?,
    val outBrains: List<OutBrain>
) : LandingItem(ColorResources.transparent) {
    /**
     * Identity is the whole list, so any change in its items makes it a new entry.
     */
    override fun areItemsTheSame(item: LandingItem): Boolean =
        item is LandingOutBrainItem && item.outBrains == outBrains
    override val layoutId: Int = LayoutIds.item_details_out_brain_list
    override fun bind(viewHolder: LandingVH) {
        viewHolder.bind(this)
    }
}
