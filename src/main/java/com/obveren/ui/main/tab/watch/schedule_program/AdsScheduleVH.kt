/*
 * Shows an advertisement row in the schedule list. The companion factory inflates the ad layout,
 * and bindAd passes the ad, its label text and its label flag to the ad view.
 */
package com.obveren.ui.main.tab.watch.schedule_program

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.res.LayoutIds
import app.ui.binding.AdsItemBinding
import com.obveren.content.model.Advertisement

class AdsScheduleVH(view: View) : ScheduleProgramVH(view) {

    private val binding = AdsItemBinding.bind(view)

    override fun bindAd(ad: Advertisement, label: String, labelDisplay: Boolean) {
        binding.adsView.displayAd(ad, label, labelDisplay)
    }

    companion object {
        val layoutId = LayoutIds.item_ads

        fun create(parent: ViewGroup): ScheduleProgramVH {
            // Passing false for attachToRoot leaves attaching the row to the RecyclerView.
            val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            return AdsScheduleVH(view)
        }
    }
}
