/*
 * Shows an advertisement row in the video listing. The factory inflates the ad item layout, and
 * bindAd hands the ad, its label and the home flag to the ad view together with a grey background
 * color.
 */
package com.obveren.ui.main.tab.watch.vod

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.res.ColorResources
import app.res.LayoutIds
import app.ui.binding.AdsItemBinding
import com.obveren.content.model.Advertisement
import androidx.core.content.ContextCompat as ColorCompat

class AdsVH(view: View) : VodViewHolder(view) {
    private val binding: AdsItemBinding = AdsItemBinding.bind(view)

    override fun bindAd(ad: Advertisement, label: String, isHome: Boolean) {
        // The background color is looked up through the item view's context on every bind rather
        // than being cached in the holder.
        binding.adsView.loadAdWithBackground(
            ad,
            label,
            isHome,
            ColorCompat.getColor(itemView.context, ColorResources.component_ad_grey_background)
        )
    }

    companion object {
        val layoutId = LayoutIds.item_ads
        fun create(parent: ViewGroup, itemClickListener: OnClickListener): VodViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            return AdsVH(view)
        }
    }
}
