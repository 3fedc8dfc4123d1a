/*
 * Shows a featured related article above a two-column grid of more articles. init sets up the grid
 * once, with a two-span GridLayoutManager and a matching two-span SpacingItemDecoration, and
 * attaches tap listeners to the featured card. bind submits the grid list and stores the featured
 * article that those listeners read at tap time. A null featured article hides the whole card.
 */
package com.obveren.ui.main.tab

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import app.article.SpacingItemDecoration
import app.article.SpacingSizes
import app.landing.adapter.RelatedArticleAdapter
import app.landing.item.RecommendationGridListWithBigImageLoadMoreItem
import app.res.LayoutIds
import app.ui.AppUtils
import app.ui.ImageLoader
import app.ui.binding.DiscoverRecommendationGridListBinding
import app.ui.setHtmlTextWithSymbols
import com.obveren.content.model.RelatedArticle
import com.obveren.ui.main.tab.LandingVH.OnLandingItemClickListener

class RecommendationGridLoadMoreViewHolder(
    private val binding: DiscoverRecommendationGridListBinding,
    itemClickListener: OnLandingItemClickListener,
) : LandingVH(binding.root) {
    companion object {
        fun getLayoutId() = LayoutIds.item_discover_recommendation_grid_list_with_big_image_load_more

        fun create(parent: ViewGroup, itemClickListener: OnLandingItemClickListener): LandingVH {
            val binding = DiscoverRecommendationGridListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return RecommendationGridLoadMoreViewHolder(binding, itemClickListener)
        }
    }

    private val adapter = RelatedArticleAdapter(itemClickListener)
    private var article: RelatedArticle? = null
    private val isTablet = AppUtils.isTablet(itemView.context)

    init {
        val context = itemView.context
        binding.rv.layoutManager = GridLayoutManager(itemView.context, 2)
        binding.rv.adapter = adapter
        val spacingInDp = SpacingSizes(
            infoDropHeight = AppUtils.dipToPixels(context, 20),
            spaceBetweenContent = AppUtils.dipToPixels(context, 12),
            contentEndSpacing = AppUtils.dipToPixels(context, 12),
        )
        // The span count 2 matches the GridLayoutManager; the decoration is added here rather than
        // in bind because each addItemDecoration call adds another one, and the spacing would
        // stack on recycled holders.
        binding.rv.addItemDecoration(SpacingItemDecoration(2, spacingInDp))

        // A title tap forwards the featured article to onDataLoaded, while a play tap goes to
        // onItemClick with initEntry = true.
        binding.discoverBigPicture.container.setOnClickListener { onTitleClick(itemClickListener, it) }
        binding.discoverBigPicture.ivPlay.setOnClickListener { onPlayClick(itemClickListener, it) }
    }

    private fun onTitleClick(itemClickListener: OnLandingItemClickListener, it: View) {
        article?.let {
            itemClickListener.onDataLoaded(it)
        }
    }

    private fun onPlayClick(itemClickListener: OnLandingItemClickListener, view: View) {
        article?.let {
            itemClickListener.onItemClick(view, it, initEntry = true)
        }
    }

    override fun bind(item: RecommendationGridListWithBigImageLoadMoreItem) {
        adapter.submitList(item.articles)
        val relatedArticle = item.relatedArticle
        // Stored even when null, so after binding an item without a featured article both card
        // taps do nothing.
        article = item.relatedArticle
        binding.discoverBigPicture.container.isVisible = relatedArticle != null
        relatedArticle?.let {
            ImageLoader.loadThumbnail(binding.discoverBigPicture.ivImage, it.thumbnail)
            binding.discoverBigPicture.tvTitle.setHtmlTextWithSymbols(it.title)
            // The play icon needs both shouldShowPlayIcon and a visible image view; it is not
            // touched when there is no featured article, because the card is hidden then.
            binding.discoverBigPicture.ivPlay.isVisible = it.shouldShowPlayIcon && binding.discoverBigPicture.ivImage.isVisible
        }
    }
}
