/*
 * Displays RelatedArticle rows and diffs list updates with RelatedArticle.DIFF_UTIL.
 * onBindViewHolder gives the holder the item at a position and the adapter's textSize. The holder
 * remembers the article and fills its views through the static bindViews. Click listeners are
 * attached once per holder in init and read the remembered article when tapped, so a recycled
 * holder reports whatever it was last bound to.
 */
package app.landing.carousel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.landing.holders.BaseArticleViewHolder
import app.navigation.TextSizeListAdapter
import app.navigation.TextSizeViewHolder
import app.res.DrawableRes
import app.res.LayoutIds
import app.ui.ImageLoader
import app.ui.binding.WatchDirectionItemBinding
import app.ui.setHtmlTextWithSymbols
import com.obveren.content.model.RelatedArticle
import com.obveren.settings.model.TextSize
import com.obveren.ui.main.tab.LandingVH.OnLandingItemClickListener as ItemClickListener

class RelatedArticleAdapter(private val itemClickListener: ItemClickListener) : TextSizeListAdapter<RelatedArticle, RelatedArticleAdapter.RelatedArticleViewHolder>(RelatedArticle.DIFF_UTIL) {

    class RelatedArticleViewHolder(
        private val binding: WatchDirectionItemBinding,
        itemClickListener: ItemClickListener
    ) : BaseArticleViewHolder(binding.root) {

        /**
         * Null until the first bindArticle call, and until then both listeners do nothing.
         */
        var article: RelatedArticle? = null

        companion object {
            val LAYOUT_RES: Int = LayoutIds.item_watch_direction_carousel

            /**
             * Lives in the companion so it needs only a binding and plain values, not a holder
             * instance; text size is applied to the category, title and time views before their
             * text is set.
             */
            fun bindViews(
                binding: WatchDirectionItemBinding,
                imageUrl: String?,
                category: String?,
                title: String?,
                timeDiff: String?,
                duration: String?,
                showPlayIcon: Boolean,
                textSize: TextSize?
            ) {
                TextSizeViewHolder.applyTextSize(textSize, binding.tvCategory, binding.tvTitle, binding.timeInfoView)
                ImageLoader.loadUrlImage(binding.ivContent, imageUrl, true)
                binding.tvCategory.text = category
                binding.tvTitle.setHtmlTextWithSymbols(title)
                binding.timeInfoView.bindTimeInfo(timeDiff,duration, DrawableRes.ic_watch)
                // A false flag hides the icon as GONE, so it takes no space in the row.
                binding.icPlay.isVisible = showPlayIcon
            }

            fun create(parent: ViewGroup, itemClickListener: ItemClickListener): RelatedArticleViewHolder {
                // attachToParent is false because RecyclerView adds the row to the parent itself.
                val binding = WatchDirectionItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return RelatedArticleViewHolder(binding, itemClickListener)
            }
        }

        init {
            // The options icon calls onItemClick with false as its third argument, and a tap on
            // the rest of the row calls onDataLoaded; both skip when no article is bound yet.
            binding.ivOptions.setOnClickListener { view ->
                article?.let {
                    itemClickListener.onItemClick(view, it, false)
                }
            }

            itemView.setOnClickListener { view ->
                article?.let {
                    itemClickListener.onDataLoaded(it)
                }
            }
        }

        fun bindArticle(article: RelatedArticle, textSize: TextSize?) {
            // Stored before the views are filled, so from now on the listeners report this
            // article.
            this.article = article
            bindViews(
                binding,
                article.thumbnail,
                article.category,
                article.title,
                article.timeDistance,
                article.duration,
                article.shouldShowPlayIcon,
                textSize
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelatedArticleViewHolder {
        return RelatedArticleViewHolder.create(parent, itemClickListener)
    }

    override fun onBindViewHolder(holder: RelatedArticleViewHolder, position: Int) {
        bindArticle(holder, position)
    }

    private fun bindArticle(holder: RelatedArticleViewHolder, position: Int) {
        val article = (getItem(position))
        holder.bindArticle(article, textSize)
    }
}
