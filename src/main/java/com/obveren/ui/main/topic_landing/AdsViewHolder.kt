/*
 * Shows an advertisement row in the topic landing list by handing the ad to the adsView in the
 * inflated layout. The companion's create inflates the layout without attaching it to the parent,
 * since RecyclerView attaches rows itself, and then wraps the view in this holder.
 */
package com.obveren.ui.main.topic_landing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.res.LayoutIds
import app.ui.binding.AdsItemBinding
import com.obveren.content.model.Advertisement

class AdsViewHolder(
    view: View
) : TopicLandingVH(view) {
    /**
     * Bound once per holder, so later bind calls reuse the same view references when the row is
     * recycled.
     */
    val binding: AdsItemBinding = AdsItemBinding.bind(view)
    /**
     * label and labelDisplay are passed unchanged to displayAd.
     */
    override fun bindAdvertisement(ad: Advertisement, label: String, labelDisplay: Boolean) {
        binding.adsView.displayAd(
            ad,
            label = label,
            labelDisplay = labelDisplay
        )
    }

    companion object Factory {
        private val LAYOUT = LayoutIds.item_ads

        fun create(
            parent: ViewGroup,
            itemClickListener: TopicLandingVH.OnTopicLandingItemClickListener?
        ): TopicLandingVH = LayoutInflater.from(parent.context).inflate(layoutId, parent, false).let {
            AdsViewHolder(it)
        }

        val layoutId: Int
            get() = LAYOUT
    }
}
