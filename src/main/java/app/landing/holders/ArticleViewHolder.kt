/*
 * Shows one featured article in a card above a list of related articles. On tablets the list is a
 * two-column grid in rvContent; on phones it is a ContentCarouselView placed in flContent. The
 * constructor sets up the grid on tablets and wires the card's two click targets. bind then stores
 * the article those clicks use, applies the text size, fills the card and hands item.articles to
 * whichever list the device uses.
 */
package app.landing.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import app.landing.carousel.RelatedArticleAdapter
import app.landing.carousel.RelatedArticlesAdapter
import app.landing.item.DirectionCarouselCiaWidgetItem
import app.res.LayoutIds
import app.ui.UiUtils
import app.ui.binding.WatchCarouselBinding
import app.ui.ImageLoader
import app.ui.setHtmlTextWithSymbols
import app.ui.setTextOrHide
import app.ui.widgets.ContentCarouselView
import com.obveren.content.model.RelatedArticle
import com.obveren.ui.main.tab.LandingVH

class ArticleViewHolder(
    private val binding: WatchCarouselBinding,
    itemClickListener: LandingVH.OnLandingItemClickListener
) : LandingVH(binding.root) {

    /**
     * Null until bind runs. If a later item has no article, the card views keep what the previous
     * bind put in them, because the filling step is skipped.
     */
    private var article: RelatedArticle? = null

    /**
     * Built once per holder and reused on every bind; only phones attach it to flContent.
     */
    private var playerView = ContentCarouselView(itemView.context)
    private val horizontalAdapter = RelatedArticlesAdapter(itemClickListener)
    private val gridAdapter = RelatedArticleAdapter(itemClickListener)

    init {
        if (UiUtils.isTablet(itemView.context)) {
            val layoutManager = GridLayoutManager(itemView.context, 2)
            binding.rvContent.layoutManager = layoutManager
            binding.rvContent.adapter = gridAdapter
        }
        // Full width and content height, so the carousel spans flContent horizontally.
        playerView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )

        // The article is read at click time, as it is only set once the item is bound
        binding.itemWatchContainer.container.setOnClickListener {
            article?.let { itemClickListener.onDataLoaded(it) }
        }
        binding.itemWatchContainer.ivOptions.setOnClickListener { view ->
            article?.let { itemClickListener.onItemClick(view, it, false) }
        }
    }

    override fun bind(item: DirectionCarouselCiaWidgetItem) {
        article = item.article
        horizontalAdapter.textSize = textSize
        gridAdapter.textSize = textSize
        val container = binding.itemWatchContainer
        super.bindTextSize(textSize, container.tvCategory, container.tvTitle, container.tvTime, container.tvWatchDuration)
        article?.let {
            ImageLoader.loadImageAdaptive(container.ivImage, it.thumbnail, true)
            container.tvCategory.setHtmlTextWithSymbols(it.category)
            container.tvTitle.setHtmlTextWithSymbols(it.title)
            container.tvTime.setTextOrHide(it.timeDistance)
            container.tvWatchDuration.setTextOrHide(it.duration)
            // Reads the image view's visibility after the image load call above, so the icon shows
            // only when the flag is set and the image view is visible at that moment.
            container.ivPlay.isVisible = it.shouldShowPlayIcon && container.ivImage.isVisible
        }

        val context = itemView.context
        if (UiUtils.isTablet(context)) {
            gridAdapter.submitList(item.articles)
        } else {
            horizontalAdapter.textSize = textSize
            playerView.setAdapter(horizontalAdapter)
            // A view can have only one parent, so clearing flContent first keeps addView from
            // throwing when this holder is bound again with playerView still attached.
            binding.flContent.removeAllViews()
            binding.flContent.addView(playerView)

            playerView.bindData(item.articles)
        }
    }

    companion object {
        val layoutId: Int = LayoutIds.item_watch_direction_carousel_cia_widget_container

        fun create(
            parent: ViewGroup,
            itemClickListener: LandingVH.OnLandingItemClickListener
        ): LandingVH {
            val binding = WatchCarouselBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            return ArticleViewHolder(binding, itemClickListener)
        }
    }
}
