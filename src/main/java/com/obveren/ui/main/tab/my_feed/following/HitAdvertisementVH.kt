/*
 * Shows an advertisement row in the following feed: the companion inflates the ads layout without
 * attaching it to the parent, and bindAdvertisement passes the item's advertisement and a
 * localized label to the ad view.
 */
package com.obveren.ui.main.tab.my_feed.following

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.AdsItemBinding
import com.obveren.ui.custom_view.BeritaAdsView
import app.feed2.FeedListener
import app.feed2.SearchResultAdvertisementItem as SearchAdvertisementItem
import app.res.LayoutIds
import app.res.StringIds

class HitAdvertisementVH(view: View) : HitViewHolder(view) {

    private val binding = AdsItemBinding.bind(view)

    companion object {
        val layoutId = LayoutIds.item_ads

        // Matches the (ViewGroup, FeedListener) factory type that HitViewHolder.CREATORS stores
        // under layoutId.
        fun create(parent: ViewGroup, itemClickListener: FeedListener): HitAdvertisementVH {
            val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            return HitAdvertisementVH(view)
        }
    }

    override fun bindAdvertisement(item: SearchAdvertisementItem) {
        binding.adsView.displayAd(item.advertisement, itemView.resources.getString(StringIds.msg_advertisement), true)
    }
}
