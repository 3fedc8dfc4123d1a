/*
 * Wraps a list of advertisements with an optional label as one landing-list row that LandingVH
 * renders. The diff checks treat two rows as the same, and as unchanged, whenever their ad lists
 * are equal.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.model.Advertisement
import com.obveren.content.model.LandingType
import com.obveren.ui.main.tab.LandingVH

data class AdItem(
    val label: String?,
    val ads: List<Advertisement>?,
    val labelDisplay: Boolean,
    override var backgroundColor: Int,
    var showTopDivider: Boolean = true,
    var showBottomDivider: Boolean = true,
    var landingType: LandingType = LandingType.HOME
) : LandingItem(backgroundColor, true) {
    override val layoutId: Int
        get() = LayoutIds.item_leader_ad

    override fun bind(viewHolder: LandingVH) {
        // label must be set before binding, because the !! throws on null.
        viewHolder.bind(this, label!!, labelDisplay, showTopDivider, showBottomDivider)
    }

    override fun areItemsTheSame(item: LandingItem) =
        item is AdItem
                && item.ads == ads

    override fun areContentsTheSame(newItem: LandingItem): Boolean {
        return newItem is AdItem
                && newItem.ads == ads
    }
}
