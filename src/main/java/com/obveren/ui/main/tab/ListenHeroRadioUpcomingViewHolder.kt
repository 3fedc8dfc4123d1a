/*
 * Wraps the upcoming-radio hero layout in a LandingVH; create inflates the layout without
 * attaching it and passes the click listener to the constructor. The class adds no bind override,
 * so what the row shows comes from the inflated layout and from LandingVH.
 */
package com.obveren.ui.main.tab

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ListenHeroRadioUpcomingBinding
import app.res.LayoutIds

class ListenHeroRadioUpcomingViewHolder(
    private val binding: ListenHeroRadioUpcomingBinding,
    itemClickListener: LandingVH.OnLandingItemClickListener
) :
    LandingVH(binding.root) {



    companion object {
        val LAYOUT_ID = LayoutIds.item_listen_hero_radio_upcoming
        fun create(
            parent: ViewGroup,
            itemClickListener: LandingVH.OnLandingItemClickListener
        ): LandingVH {
            return ListenHeroRadioUpcomingViewHolder(
                ListenHeroRadioUpcomingBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                itemClickListener
            )
        }

        /**
         * Gives the same resource as LAYOUT_ID through a function call.
         */
        fun getLayoutId() = LAYOUT_ID
    }
}
