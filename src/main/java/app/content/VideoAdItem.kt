/*
 * List item holding an advertisement with its label and divider flags, bound by passing those
 * fields one by one to the view holder.
 */
package app.content

import com.obveren.content.model.Advertisement
import com.obveren.ui.main.video_details.VideoDetailsVH

import app.res.LayoutIds

data class VideoAdItem(
    val ads: Advertisement,
    val label: String,
    val labelDisplay: Boolean,
    private val backgroundColor: Int,
    var showTopDivider: Boolean,
    var showBottomDivider: Boolean
) : VideoDetailsItem(backgroundColor, false) {
    override fun getLayoutId(): Int = LayoutIds.item_ads
    override fun getBackgroundColor(): Int = backgroundColor
    /**
     * Identity is equality of the ads values, so two items with equal ads count as the same item
     * even if their label or dividers differ.
     */
    override fun isSameItem(newItem: VideoDetailsItem): Boolean =
        newItem is VideoAdItem && newItem.ads == ads
    override fun bind(holder: VideoDetailsVH) {
        holder.bind(this.ads, this.label, this.labelDisplay, this.showTopDivider, this.showBottomDivider)
    }
}
