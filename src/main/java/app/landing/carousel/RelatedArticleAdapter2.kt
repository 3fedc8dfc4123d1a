/*
 * Shows a RecyclerView list of related articles in the same pattern as the episode list. Each
 * holder is built through its Factory with the shared click listener and is filled in bindArticle
 * with the item and the adapter's textSize. The holder stores the bound article in a field that
 * its two click handlers read at click time. A tap on the options view goes to onItemClick with
 * the view and true; a tap on the row goes to onDataLoaded. A click that comes before any bind
 * finds null and is dropped.
 */
package app.landing.carousel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.navigation.TextSizeListAdapter
import app.navigation.TextSizeViewHolder
import app.res.LayoutIds
import app.ui.binding.WatchRelatedArticleBinding
import com.obveren.util.loadUrlImage
import app.ui.setHtmlTextWithSymbols
import com.obveren.content.model.RelatedArticle
import com.obveren.settings.model.TextSize
import com.obveren.ui.main.tab.LandingVH.OnLandingItemClickListener

class RelatedArticleAdapter2(
    private val clickListener: OnLandingItemClickListener
) :
    TextSizeListAdapter<RelatedArticle, RelatedArticleAdapter2.RelatedArticleViewHolder>(RelatedArticle.DIFF_UTIL) {

    class RelatedArticleViewHolder(
        private val binding: WatchRelatedArticleBinding,
        private val listener: OnLandingItemClickListener,
    ) : TextSizeViewHolder(binding.root) {

        /**
         * The listeners are set once when the holder is created. Because they read the article
         * field lazily, the field can be declared after this block.
         */
        init {
            binding.options.setOnClickListener { view ->
                article?.let { listener.onItemClick(view, it, true) }
            }
            itemView.setOnClickListener {
                article?.let { listener.onDataLoaded(it) }
            }
        }

        private var article: RelatedArticle? = null

        fun bindArticle(relatedArticle: RelatedArticle, size: TextSize?) {
            this.article = relatedArticle
            // The text size is applied to the category, title and time views. The time view's icon
            // is taken from the article's own durationIconResId, not from a fixed drawable.
            bindTextSize(size, binding.category, binding.title, binding.timeInfo)
            binding.category.text = relatedArticle.siteLabel
            binding.title.setHtmlTextWithSymbols(relatedArticle.title)
            binding.image.loadUrlImage(relatedArticle.thumbnail, true)
            // The isVisible setter sets VISIBLE or GONE on every bind, so a recycled row never
            // keeps the previous article's play icon.
            binding.playIcon.isVisible = relatedArticle.shouldShowPlayIcon
            binding.timeInfo.bindTimeInfo(relatedArticle.timeDistance, relatedArticle.duration, relatedArticle.durationIconResId)
        }

        companion object {
            val FACTORY = Factory()
            val LAYOUT_RES: Int = LayoutIds.item_watch_related_article

            class Factory {
                fun create(
                    parent: ViewGroup,
                    onItemClickListener: OnLandingItemClickListener
                ): RelatedArticleViewHolder {
                    val binding = WatchRelatedArticleBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )

                    // attachToRoot was false at inflation, so RecyclerView adds this row to the
                    // parent itself.
                    return RelatedArticleViewHolder(binding, onItemClickListener)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelatedArticleViewHolder {
        return RelatedArticleViewHolder.FACTORY.create(parent, clickListener)
    }

    override fun onBindViewHolder(holder: RelatedArticleViewHolder, position: Int) {
        val relatedArticle = getItem(position)
        holder.bindArticle(relatedArticle, textSize)
    }
}
