/*
 * Shows related articles as a two-column grid with spacing between cells. Unlike
 * RecommendationGridLoadMoreViewHolder it has no featured card: init sets up the grid once with
 * the adapter created alongside the holder, and bind only submits the articles.
 */
package com.obveren.ui.main.tab

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.article.SpacingItemDecoration
import app.article.SpacingSizes
import app.landing.adapter.RelatedArticleAdapter
import app.landing.item.RecommendationGridListWithBigImageItem
import app.res.LayoutIds
import app.ui.AppUtils
import app.ui.binding.DiscoverRecommendationGridBinding
import com.obveren.ui.main.tab.LandingVH.OnLandingItemClickListener

class RecommendationGridViewHolder(
    private val binding: DiscoverRecommendationGridBinding,
    itemClickListener: OnLandingItemClickListener,
) : LandingVH(binding.root) {
    companion object {
        fun getLayoutId() = LayoutIds.item_discover_recommendation_grid_list

        fun create(parent: ViewGroup, itemClickListener: OnLandingItemClickListener): LandingVH {
            val binding = DiscoverRecommendationGridBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return RecommendationGridViewHolder(binding, itemClickListener)
        }
    }

    private val adapter = RelatedArticleAdapter(itemClickListener)

    init {
        val context = itemView.context
        // The layout manager, adapter and decoration are set once here, so binding a recycled
        // holder is just a single submitList call.
        binding.recyclerView.layoutManager = GridLayoutManager(itemView.context, 2)
        binding.recyclerView.adapter = adapter
        val spacingInDp = SpacingSizes(
            infoDropHeight = AppUtils.dipToPixels(context, 20),
            spaceBetweenContent = AppUtils.dipToPixels(context, 12),
            contentEndSpacing = AppUtils.dipToPixels(context, 12),
        )
        // Span count 2 must agree with the GridLayoutManager above, and adding the decoration
        // outside bind keeps it from stacking, since each addItemDecoration call adds another one.
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(2, spacingInDp))
    }

    override fun bind(item: RecommendationGridListWithBigImageItem) {
        // Each bind replaces the whole grid list, and no field of the item other than articles is
        // read.
        adapter.submitList(item.articles)
    }
}
