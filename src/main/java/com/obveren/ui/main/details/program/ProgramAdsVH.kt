/*
 * View holder for an ad row in the program details list: create inflates item_ads without
 * attaching it to the parent, and no bind method is overridden, so the base's empty ones apply.
 */
package com.obveren.ui.main.details.program

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.res.LayoutIds
import app.ui.binding.AdsItemBinding

class ProgramAdsVH(view: View) : ProgramDetailsVH(view) {
    private val binding = AdsItemBinding.bind(view)

    companion object {
        val layoutId = LayoutIds.item_ads
        fun create(parent: ViewGroup, listener: ProgramPlaylistAdapter.ProgramItemListener?) =
            ProgramAdsVH(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))
    }
}
