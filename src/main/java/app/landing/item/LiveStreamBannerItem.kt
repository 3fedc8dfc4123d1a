/*
 * Holds one landing-list row of live stream banners, with an optional label, a label visibility
 * flag, divider flags and a landing type. The divider flags and the background color can be
 * reassigned after construction. Because equals and hashCode read all eight fields, reassigning
 * any of them changes both results. The identity and contents checks compare only the banner list.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.model.LandingType
import com.obveren.content.db.entity.ComponentEntity.LiveStreamBannerEntity as LiveStreamBanner
import com.obveren.ui.main.tab.LandingVH

class LiveStreamBannerItem(
    val componentId: String,
    val label: String?,
    val liveStreamBanners: List<LiveStreamBanner>?,
    val labelDisplay: Boolean,
    override var backgroundColor: Int,
    var showTopDivider: Boolean = true,
    var showBottomDivider: Boolean = true,
    val landingType: LandingType,
) : LandingItem(backgroundColor, false) {

    override val layoutId: Int = LayoutIds.item_live_stream_banner

    override fun bind(viewHolder: LandingVH) = viewHolder.bind(this)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is LiveStreamBannerItem) return false

        if (componentId != other.componentId) return false
        if (label != other.label) return false
        if (liveStreamBanners != other.liveStreamBanners) return false
        if (labelDisplay != other.labelDisplay) return false
        if (backgroundColor != other.backgroundColor) return false
        if (showTopDivider != other.showTopDivider) return false
        if (showBottomDivider != other.showBottomDivider) return false
        if (landingType != other.landingType) return false

        return true
    }

    /**
     * List equality compares banners element by element. Two null lists count as equal, and a null
     * list never equals a non-null one, not even an empty list.
     */
    override fun areContentsTheSame(newItem: LandingItem): Boolean =
        newItem is LiveStreamBannerItem && newItem.liveStreamBanners == liveStreamBanners

    /**
     * Uses the same banner-list comparison as areContentsTheSame, so for this type the identity
     * and contents checks always agree.
     */
    override fun areItemsTheSame(item: LandingItem): Boolean =
        item is LiveStreamBannerItem && item.liveStreamBanners == liveStreamBanners

    override fun hashCode(): Int {
        var result = componentId.hashCode()
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (liveStreamBanners?.hashCode() ?: 0)
        result = 31 * result + labelDisplay.hashCode()
        result = 31 * result + backgroundColor.hashCode()
        result = 31 * result + showTopDivider.hashCode()
        result = 31 * result + showBottomDivider.hashCode()
        result = 31 * result + landingType.hashCode()
        return result
    }

    override fun toString(): String =
        "LiveStreamBannerItem(componentId=$componentId, label=$label, liveStreamBanner=$liveStreamBanners, " +
            "labelDisplay=$labelDisplay, backgroundColor=$backgroundColor, showTopDivider=$showTopDivider, " +
            "showBottomDivider=$showBottomDivider, landingType=$landingType)"
}
