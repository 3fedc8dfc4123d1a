/*
 * Shows recommended articles in a snapping horizontal carousel with a pager indicator. The init
 * block wires the snapHelper and layoutManager inherited from CarouselHalfViewHolder to the list
 * and ties the indicator to that same snapHelper. bind then submits the articles and repositions
 * the carousel at the adapter's middle position.
 */
package com.obveren.ui.main.tab

import android.view.LayoutInflater
import android.view.ViewGroup
import app.landing.item.CarouselHalfViewHolder
import app.landing.item.RecommendationCarouselList as RecommendationCarouselItem
import app.landing.adapter.RelatedArticleAdapter
import app.res.DimenResources
import app.res.LayoutIds
import app.ui.AppUtils
import app.ui.binding.DiscoverRecommendationCarouselBinding
import com.obveren.ui.main.tab.LandingVH.OnLandingItemClickListener

class RecommendationCarouselViewHolder(
    private val binding: DiscoverRecommendationCarouselBinding,
    itemClickListener: OnLandingItemClickListener,
) : CarouselHalfViewHolder(binding.root) {
    companion object {
        fun getLayoutId() = LayoutIds.item_discover_recommendation_carousel_list

        fun create(parent: ViewGroup, itemClickListener: OnLandingItemClickListener): LandingVH {
            val binding = DiscoverRecommendationCarouselBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return RecommendationCarouselViewHolder(binding, itemClickListener)
        }
    }

    private val adapter = RelatedArticleAdapter(itemClickListener)

    init {
        snapHelper.attachToRecyclerView(binding.rv)
        binding.rv.adapter = adapter
        binding.rv.layoutManager = layoutManager
        binding.pagerIndicator.attachToRecyclerView(binding.rv, snapHelper)
        // Registering the indicator's observer lets it react to adapter data changes such as each
        // submitList.
        adapter.registerAdapterDataObserver(binding.pagerIndicator.adapterDataObserver)
    }

    /**
     * Recomputed from the dimension resource on every access rather than cached in a field.
     */
    override val itemWidth: Int get() {
        return AppUtils.getDimensionPixelSize2(itemView.context, DimenResources.item_recommendation_carousel_width)
    }

    override fun bind(carouselItem: RecommendationCarouselItem) {
        adapter.submitList(carouselItem.articles)
        // Every bind repositions the carousel at the position getMiddlePosition reports, so a
        // recycled holder does not keep the previous item's scroll offset.
        scrollToCenter(adapter.getMiddlePosition())
    }
}
