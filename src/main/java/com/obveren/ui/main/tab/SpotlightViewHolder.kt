/*
 * Shows one spotlight image that opens its item when tapped. bind stores the item and loads its
 * image url, and the click handler set in init forwards the stored item to onDataLoaded.
 */
package com.obveren.ui.main.tab

import android.widget.ImageView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.landing.item.RecommendForYouSpotlightItem
import app.res.LayoutIds
import com.obveren.util.loadUrlImage
import app.ui.binding.SpotlightBinding

class SpotlightViewHolder(
    val binding: SpotlightBinding,
    private val clickListener: LandingVH.OnLandingItemClickListener
) : LandingVH(binding.root) {

    /**
     * Replaced on every bind, so a tap on a recycled holder opens the item bound most recently.
     */
    private var selectedStory: RecommendForYouSpotlightItem? = null

    init {

        // The handler is set once and reads selectedStory at tap time; before the first bind, a
        // tap does nothing.
        binding.ivSpotlight.setOnClickListener {
            selectedStory?.let {
                clickListener.onDataLoaded(it)
            }
        }
    }

    override fun getImageViews(): List<ImageView> {
        return listOf(binding.ivSpotlight)
    }

    override fun bind(item: RecommendForYouSpotlightItem) {
        selectedStory = item

        // The image url comes from the item's spotlightComponent.
        binding.ivSpotlight.loadUrlImage(item.spotlightComponent.imageUrl)

    }

    /**
     * Inflates with attachToRoot false, and layoutId identifies the spotlight layout.
     */
    companion object Creator {
        fun create(parent: ViewGroup, itemClickListener: LandingVH.OnLandingItemClickListener): LandingVH {
            return SpotlightViewHolder(
                SpotlightBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                itemClickListener
            )
        }
        val layoutId = LayoutIds.item_recommend_for_you_spotlight
    }
}
