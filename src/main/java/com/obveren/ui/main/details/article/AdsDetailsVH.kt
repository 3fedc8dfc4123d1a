/*
 * Shows an advertisement row in the article details list. The companion's create inflates the
 * binding for the adapter and ignores the listener, while bindAdvertisement passes the ad and its
 * display flags straight to the ad view.
 */
package com.obveren.ui.main.details.article

import android.view.LayoutInflater
import android.view.ViewGroup
import com.obveren.content.model.Advertisement
import app.ui.binding.AdsItemBinding
import app.res.LayoutIds

class AdsDetailsVH(private val binding: AdsItemBinding) :
    ArticleDetailsVH(binding.root){
    companion object {
        fun create(parent: ViewGroup, listener: ArticleDetailsAdapter.Listener?): ArticleDetailsVH {
            val binding = AdsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return AdsDetailsVH(binding)
        }
        val layoutId:Int = LayoutIds.item_ads

    }
    override fun bindAdvertisement(ad: Advertisement, label: String, labelDisplay: Boolean, showTopBorder: Boolean, showBottomBorder: Boolean, isLb1Ad: Boolean, showAds: Boolean) {
        // Set custom param from the advertisement
        binding.adsView.setCustomParam(ad.customParam)
        
        // The custom param is applied to the view first, then displayAd gets the ad with the
        // label, border, Lb1 and show flags unchanged.
        binding.adsView.displayAd(
            ad,
            label,
            labelDisplay,
            showTopBorder,
            showBottomBorder,
            isLb1Ad,
            showAds
        )

    }


}
