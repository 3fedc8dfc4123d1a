/*
 * Advertisement row for the topic landing list, with the ad, a label text and a flag for showing
 * that label. Binding passes these three values to the view holder instead of the item itself.
 */
package app.ui.topiclanding

import app.res.LayoutIds
import com.obveren.content.model.Advertisement
import com.obveren.ui.main.topic_landing.TopicLandingVH

class TopicLandingAdsItem(
    val ads: Advertisement,
    val label: String,
    val labelDisplay: Boolean
) : TopicLandingItem() {
    override val layoutId: Int = LayoutIds.item_ads

    override fun bindView(viewHolder: TopicLandingVH) =
        viewHolder.bindAdvertisement(ads, label, labelDisplay)

    /**
     * Identity is the ad alone, so a new label text or label visibility on the same ad counts as
     * changed content under equals.
     */
    override fun isSameItem(item: TopicLandingItem): Boolean =
        item is TopicLandingAdsItem && item.ads == ads

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopicLandingAdsItem) return false

        if (ads != other.ads) return false
        if (label != other.label) return false
        if (labelDisplay != other.labelDisplay) return false

        return true
    }

    override fun hashCode(): Int {
        var result = ads.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + labelDisplay.hashCode()
        return result
    }

    override fun toString(): String {
        return "TopicLandingAdsItem(ads=$ads, label=$label, labelDisplay=$labelDisplay)"
    }

}
