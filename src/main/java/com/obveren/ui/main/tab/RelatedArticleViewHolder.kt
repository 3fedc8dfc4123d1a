/*
 * Shows a feature row with the first related article as a headline (title, thumbnail, time info)
 * and the rest in a carousel beneath it. The carousel view is built once and placed into flContent
 * during init. bind splits the article list between the headline fields and the carousel. Row taps
 * and ivOptions taps both act on currentArticle. They do nothing before the first bind or when the
 * list is empty.
 */
package com.obveren.ui.main.tab

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.landing.carousel.RelatedArticlesAdapter
import com.obveren.content.model.RelatedArticle
import app.ui.binding.FeatureStoryBinding
import app.ui.createAdapterRecyclerView
import com.obveren.util.loadUrlImage
import app.ui.setHtmlTextWithSymbols
import app.landing.item.FeatureListingCiaWidgetItem
import app.res.LayoutIds
import app.ui.widgets.ContentCarouselView

class RelatedArticleViewHolder(
    private val binding: FeatureStoryBinding,
    itemClickListener: LandingVH.OnLandingItemClickListener
) :
    LandingVH(binding.root) {

    private var currentArticle: RelatedArticle? = null
    /**
     * Built once per holder around a RelatedArticlesAdapter that shares the row's click listener.
     */
    private val carouselAdapter: ContentCarouselView =
        createAdapterRecyclerView(itemView.context, RelatedArticlesAdapter(itemClickListener))

    init {
        binding.apply {
            vFeatureStory.setOnClickListener { onArticleClick(it, itemClickListener) }
            ivOptions.setOnClickListener { onArticleThumbnailClick(it, itemClickListener) }

            // Clearing first leaves the carousel as the only child of flContent.
            flContent.removeAllViews()
            flContent.addView(carouselAdapter)
        }
    }

    override fun getImageViews() = listOf(binding.ivThumbnail)

    override fun bind(item: FeatureListingCiaWidgetItem) {
        // An empty article list gives null here, and the headline fields are then bound with
        // nulls.
        currentArticle = item.articles.firstOrNull()

        binding.timeInfoView.bindTimeInfo(
            currentArticle?.timeDistance,
            currentArticle?.duration,
            currentArticle?.durationIconResId
        )
        binding.tvTitle.setHtmlTextWithSymbols(currentArticle?.title)

        binding.ivThumbnail.loadUrlImage(currentArticle?.thumbnail)

        // For example, with 4 articles one becomes the headline and 3 go to the carousel. With 1
        // article the carousel is hidden and bindData is skipped.
        val items = item.articles.drop(1)
        carouselAdapter.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
        if (items.isNotEmpty()) carouselAdapter.bindData(items)
    }

    /**
     * Tapping ivOptions reports the headline article through onItemClick with true.
     */
    private fun onArticleThumbnailClick(view: View, listener: LandingVH.OnLandingItemClickListener) =
        currentArticle?.let {
            listener.onItemClick(view, it, true)
        }

    /**
     * Tapping the row itself reports the headline article through onDataLoaded.
     */
    private fun onArticleClick(view: View, listener: LandingVH.OnLandingItemClickListener) =
        currentArticle?.let { listener.onDataLoaded(it) }

    companion object RelatedArticleFactory {
        fun create(
            parent: ViewGroup,
            itemClickListener: LandingVH.OnLandingItemClickListener
        ): LandingVH {
            val binding = FeatureStoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return RelatedArticleViewHolder(binding, itemClickListener)
        }

        val layoutRes = LayoutIds.item_feature_listing_cia_widget_carousel
    }
}
