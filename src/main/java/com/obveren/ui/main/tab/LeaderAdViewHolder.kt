/*
 * Binds an ad item into a single ad view: it picks one ad from the item, shows or hides the view,
 * and passes the label, divider flags, landing type and background colour to displayAd.
 */
package com.obveren.ui.main.tab

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.obveren.R

import app.landing.item.AdItem

import app.ui.binding.LeaderAdBinding

class LeaderAdViewHolder(
    private val binding: LeaderAdBinding,
) : LandingVH(binding.root) {

    override fun bind(
        item: AdItem,
        label: String,
        labelDisplay: Boolean,
        showTopDivider: Boolean,
        showBottomDivider: Boolean,
    ) {
        // Only the ad for device "mobile_android" is shown. If ads is null or none matches, bind
        // hides the ad view and returns early.
        val leaderAd =
            item.ads
                ?.firstOrNull { it.device == "mobile_android" }
                ?: run {
                    binding.adsView.visibility = View.GONE
                    return
                }
        // A recycled holder may have hidden adsView on an earlier bind, so the view is made
        // visible again before drawing the matched ad.
        binding.adsView.visibility = View.VISIBLE

        // The divider flags are passed through as showTopBorder and showBottomBorder, and the
        // item's backgroundColor becomes bkgndColour.
        binding.adsView.displayAd(
            ad = leaderAd,
            label = label,
            labelDisplay = labelDisplay,
            showTopBorder = showTopDivider,
            showBottomBorder = showBottomDivider,
            landingType = item.landingType,
            bkgndColour = item.backgroundColor,
        )
    }

    companion object {
        private val LAYOUT_ID = R.layout.item_leader_ad

        /**
         * The listener parameter keeps the same shape as the other factories, but the holder is
         * built from the binding alone.
         */
        fun create(
            parent: ViewGroup,
            itemClickListener: LandingVH.OnLandingItemClickListener,
        ): LandingVH {
            val binding =
                LeaderAdBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )

            return LeaderAdViewHolder(binding)
        }

        fun getLayoutId(): Int =
            LAYOUT_ID
    }
}
