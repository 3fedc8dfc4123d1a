/*
 * Shows a related-articles block made of an optional header card and a two-column grid of
 * articles. The grid, its RelatedArticleAdapter and its spacing decoration are set up once in
 * init. bind only submits a new list and refreshes the header. The header's click listeners read
 * the article field, which bind sets from item.relatedArticle, so they act on the last bound
 * header article.
 */
package com.obveren.ui.main.tab

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.obveren.content.model.RelatedArticle
import app.ui.binding.DiscoverBigPictureBinding
import app.article.SpacingItemDecoration
import app.article.SpacingSizes
import app.landing.adapter.RelatedArticleAdapter
import app.landing.item.RecommendationGridListWithBigImageItem
import app.res.LayoutIds
import app.ui.dipToPixels
import app.ui.isTablet
import app.ui.loadImage
import app.ui.setHtmlTextWithSymbols

class RelatedArticleGridVH(
    private val binding: DiscoverBigPictureBinding,
    itemClickListener: LandingVH.OnLandingItemClickListener
) : LandingVH(binding.root) {
    private val adapter = RelatedArticleAdapter(itemClickListener)

    companion object RelatedArticleGridVHFactory {
        val layoutRes = LayoutIds.item_discover_recommendation_grid_list_with_big_image
        fun create(parent: ViewGroup, itemClickListener: LandingVH.OnLandingItemClickListener): LandingVH {
            val binding = DiscoverBigPictureBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return RelatedArticleGridVH(binding, itemClickListener)
        }
    }

    init {
        val context = itemView.context
        binding.list.let {
            it.layoutManager = GridLayoutManager(itemView.context, 2)
            it.adapter = adapter
            // The decoration is for two columns, with spacing sizes converted from dp to pixels
            // here. It is added once per holder in init, so repeated binds do not stack
            // decorations.
            it.addItemDecoration(
                SpacingItemDecoration(
                    2,
                    SpacingSizes(
                        context.dipToPixels(20),
                        context.dipToPixels(12),
                        context.dipToPixels(12)
                    )
                )
            )
        }
        binding.header.cardLayout.setOnClickListener {
            article?.let { article -> itemClickListener.onDataLoaded(article) }
        }
        binding.header.playButton.setOnClickListener { view ->
            article?.let { article -> itemClickListener.onItemClick(view, article, true) }
        }
    }

    private val isTablet = itemView.context.isTablet()
    private var article: RelatedArticle? = null

    override fun bind(item: RecommendationGridListWithBigImageItem) {
        adapter.submitList(item.articles)
        article = item.relatedArticle
        // With a null relatedArticle the card is hidden and article becomes null, so header clicks
        // are ignored. The header image and title keep whatever an earlier bind set.
        binding.header.cardLayout.isVisible = item.relatedArticle != null
        item.relatedArticle?.let {
            binding.header.image.loadImage(it.thumbnail)
            binding.header.title.setHtmlTextWithSymbols(it.title)
            // The play icon depends on the image's visibility as it stands after loadImage
            // returns, so a hidden image also hides the icon.
            binding.header.playIcon.isVisible =
                it.shouldShowPlayIcon && binding.header.image.isVisible
        }
    }
}
