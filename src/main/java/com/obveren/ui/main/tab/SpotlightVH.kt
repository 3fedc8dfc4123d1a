/*
 * Shows a single spotlight image; tapping it passes the bound item's call-to-action to the
 * listener.
 */
package com.obveren.ui.main.tab

import android.widget.ImageView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obveren.content.model.Cta
import app.ui.binding.SpotlightBinding
import app.landing.item.SpotlightItem
import app.res.LayoutIds
import app.ui.ImageLoader

class SpotlightVH(private val binding: SpotlightBinding, private val listener: LandingVH.OnLandingItemClickListener) :
    LandingVH(binding.root) {

    /**
     * Replaced on each bind and read at tap time, so the click listener set once in init uses the
     * latest bound item's call-to-action.
     */
    private var cta: Cta? = null

    companion object {
        val layoutId = LayoutIds.item_landing_spotlight

        fun create(
            parent: ViewGroup,
            itemClickListener: LandingVH.OnLandingItemClickListener
        ): LandingVH {
            return SpotlightVH(
                SpotlightBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                itemClickListener
            )
        }
    }

    init {
        binding.ivSpotlight.setOnClickListener { onCtaClicked(it) }
    }

    private fun onCtaClicked(it: View) {
        // A tap before any bind, or while cta is null, does nothing.
        cta?.let {
            listener.onDataLoaded(it)
        }
    }

    override fun bind(item: SpotlightItem) {
        cta = item.spotlightComponent.ctaInfo.cta
        ImageLoader.loadUrlImage(binding.ivSpotlight, item.spotlightComponent.imageUrl)
    }

    override fun getImageViews(): List<ImageView> {
        return listOf(binding.ivSpotlight)
    }
}
