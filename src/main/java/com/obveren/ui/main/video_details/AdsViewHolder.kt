/*
 * Binds one advertisement row. The holder is inflated unattached from its layout. Its bind takes
 * an ad, a label and divider flags and hands them all to the ad view, which loads the ad over a
 * fixed grey background colour.
 */
package com.obveren.ui.main.video_details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.obveren.content.model.Advertisement
import com.obveren.ui.main.video_details.VideoDetailsVH.OnVideoDetailClick
import app.ui.binding.AdsItemBinding
import com.obveren.R

class AdsViewHolder(
    private val binding: AdsItemBinding
) :
    VideoDetailsVH(binding.root) {

    /**
     * Ads are bound through bind with their own flags instead of through an item bind.
     */
    override fun bind(
        ad: Advertisement,
        label: String,
        labelDisplay: Boolean,
        showTopDivider: Boolean,
        showBottomDivider: Boolean
    ) {
        // The ad's custom parameter is applied first, so it is already set when the load call
        // below starts.
        binding.adsView.setCustomParam(ad.customParam)
        // The background colour is looked up from the row's own context on every bind, not stored
        // in the holder.
        binding.adsView.loadAdWithBackground(
            ad,
            label,
            labelDisplay,
            ContextCompat.getColor(itemView.context, R.color.component_ad_grey_background),
            showTopDivider,
            showBottomDivider
        )
    }

    companion object {
        val layoutId: Int = R.layout.item_ads

        fun create(
            parent: ViewGroup,
            itemClickListener: OnVideoDetailClick
        ): AdsViewHolder {
            // attachToRoot is false because the RecyclerView attaches the row itself, while parent
            // still supplies the layout params.
            val binding = AdsItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return AdsViewHolder(binding)
        }
    }
}
