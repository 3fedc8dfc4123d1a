/*
 * Binds a related-articles section to whichever of its nullable views the inflated binding has: a
 * linear list, a two-column grid, and featured-card fields. The list and the grid receive the same
 * RelatedArticleAdapter2. On tablets the first article fills the featured card and is stored in
 * article, and the rest go to the adapter; elsewhere every article goes to the adapter. A tap on
 * the whole row reports article through onDataLoaded and a tap on options reports it through
 * onItemClick, both only while article is non-null.
 */
package app.landing.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.landing.carousel.RelatedArticleAdapter2
import com.obveren.content.model.RelatedArticle
import com.obveren.ui.main.tab.LandingVH
import com.obveren.ui.main.tab.LandingVH.OnLandingItemClickListener
import app.ui.binding.WatchRelatedArticleListBinding
import app.landing.item.WatchRelatedArticleListItem
import app.res.ColorResources
import app.res.LayoutIds
import app.res.ViewIds
import app.ui.AppUtils
import com.obveren.util.loadUrlImage
import app.ui.setHtmlTextWithSymbols

class RelatedArticleHolder(
    private val binding: WatchRelatedArticleListBinding,
    itemClickListener: OnLandingItemClickListener
) : LandingVH(binding.root) {

    companion object Factory {

        fun create(parent: ViewGroup, itemClickListener: OnLandingItemClickListener): LandingVH {
            val binding = WatchRelatedArticleListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return RelatedArticleHolder(binding, itemClickListener)
        }

        fun getViewType(): Int {
            return VIEW_TYPE
        }

        private val VIEW_TYPE = LayoutIds.item_watch_related_article_list
    }

    /**
     * One adapter serves both the list and the grid, so whichever view the layout has renders the
     * same articles.
     */
    private val adapter = RelatedArticleAdapter2(itemClickListener)

    init {
        // These binding fields are nullable, so each setup step is skipped when its view is
        // missing from the inflated layout.
        binding.relatedStory?.adapter = adapter
        binding.relatedStory?.layoutManager = LinearLayoutManager(itemView.context)
        binding.carousel?.adapter = adapter
        binding.carousel?.layoutManager = GridLayoutManager(itemView.context, 2)
        itemView.setOnClickListener {
            onItemClick(this, itemClickListener, it)
        }
        binding.options?.setOnClickListener {
            onPlayClick(this, itemClickListener, it)
        }
    }

    private var article: RelatedArticle? = null

    override fun bind(item: WatchRelatedArticleListItem) {
        // The label sits inside an included layout and is found by id; when it is not found, both
        // the text and the white color are skipped.
        val labelView: TextView? = binding.labelBinding.contentLayout.findViewById(ViewIds.tv_name)
        labelView?.let {
            it.setHtmlTextWithSymbols(item.label)
        }
        labelView?.setTextColor(AppUtils.getColorCompat(itemView.context, ColorResources.white))

        var relatedArticles = item.articles
        // An empty list clears the featured article and the list, then returns.
        if (item.articles.isEmpty()) {
            this.article = null
            adapter.submitList(relatedArticles)
            return
        }
        // On tablets the first article is shown as a featured card and the rest go to the list
        if (AppUtils.isTablet(itemView.context)) {
            val first = item.articles.first()
            // Stored so both click handlers can report this article.
            this.article = first
            bindTextSize(textSize,
                binding.category,
                binding.title,
                binding.timeInfo)
            binding.category?.text = first.siteLabel
            binding.title?.let { it.setHtmlTextWithSymbols(first.title) }
            binding.image?.let {
                it.loadUrlImage(first.thumbnail, true)
            }
            binding.playIcon?.visibility = if (first.shouldShowPlayIcon) View.VISIBLE else View.GONE
            binding.timeInfo?.bindTimeInfo(first.timeDistance, first.duration, first.durationIconResId)
            // Example: 5 articles puts article 0 in the card and articles 1 to 4 in the adapter;
            // with only 1 article the full list is kept, so that article also appears in the
            // adapter.
            if (item.articles.isNotEmpty() && item.articles.size > 1) {
                relatedArticles = item.articles.subList(1, item.articles.size)
            }
        }
        // The text size is passed to the adapter before the list is submitted, on both device
        // kinds.
        adapter.textSize = textSize
        adapter.submitList(relatedArticles)
    }

    private fun onPlayClick(holder: RelatedArticleHolder, itemClickListener: OnLandingItemClickListener, view: View) {
        // Passes the featured article with false as the third argument.
        holder.article?.let { itemClickListener.onItemClick(view, it, false) }
    }

    private fun onItemClick(holder: RelatedArticleHolder, itemClickListener: OnLandingItemClickListener, view: View) {
        // Uses onDataLoaded rather than onItemClick, unlike the options tap.
        holder.article?.let { itemClickListener.onDataLoaded(it) }
    }
}
