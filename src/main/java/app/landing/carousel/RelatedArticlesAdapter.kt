/*
 * Shows related articles as carousel items and sizes the carousel to its tallest content. Real
 * items are built by Factory.create and filled by bind, which stores the article and passes its
 * fields to Factory.bindContent. bindViews sends a separate measuring view through the same
 * bindContent, with the longest text picked per field from all items, so real and measuring views
 * lay out text alike. The click listeners read the holder's current article, so they follow it as
 * holders are reused.
 */
package app.landing.carousel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.landing.holders.BaseArticleViewHolder
import app.landing.item.BaseItemAdapter
import app.res.DrawableRes
import app.res.LayoutIds
import app.ui.binding.WatchDirectionItemBinding
import com.obveren.util.loadUrlImage
import app.ui.findLongestString as longestString
import app.ui.setHtmlTextWithSymbols
import com.obveren.content.model.RelatedArticle
import com.obveren.ui.main.tab.LandingVH.OnLandingItemClickListener

class RelatedArticlesAdapter(private val itemClickListener: OnLandingItemClickListener) : BaseItemAdapter<RelatedArticle, RelatedArticlesAdapter.CarouselViewHolder>(RelatedArticle.DIFF_UTIL) {

    /**
     * Every item returns this same layout id, so the adapter has a single view type.
     */
    override fun getViewType(): Int = CarouselViewHolder.factory.getLayoutRes()

    // Fills the height-measuring view with text taken from all items, without thumbnail or play icon.
    override fun bindViews(maxHeightView: View, items: List<RelatedArticle>) {
        // bind looks up child views by id, so maxHeightView must come from the layout this binding
        // targets.
        val binding = WatchDirectionItemBinding.bind(maxHeightView)

        // Each field is reduced on its own from the non-null values, so the measuring text may mix
        // one item's category with another's title; for titles "Ab" and "Abcd" it gets "Abcd".
        CarouselViewHolder.factory.bindContent(binding, null,
            items.mapNotNull { it.category }.longestString(),
            items.mapNotNull { it.title }.longestString(),
            items.mapNotNull { it.timeDistance }.longestString(),
            items.mapNotNull { it.duration }.longestString(), false)
    }

    class CarouselViewHolder(private val binding: WatchDirectionItemBinding, itemClickListener: OnLandingItemClickListener) : BaseArticleViewHolder(binding.root) {

        /**
         * Stays null until the first bind; the click handlers skip the callback while it is null.
         */
        var article: RelatedArticle? = null

        companion object {
            val factory = Factory()
            val layoutRes = LayoutIds.item_watch_direction_carousel
        }

        /**
         * Listeners are set once per holder and read article only when clicked, so they need no
         * resetting on rebind.
         */
        init {
            binding.ivOptions.setOnClickListener { view ->
                article?.let { itemClickListener.onItemClick(view, it, false) }
            }
            itemView.setOnClickListener {
                article?.let { itemClickListener.onDataLoaded(it) }
            }
        }

        fun bind(article: RelatedArticle) {
            // Stored first, so later clicks report the item now shown.
            this.article = article
            factory.bindContent(binding,
                article.thumbnail,
                article.category,
                article.title,
                article.timeDistance,
                article.duration,
                article.shouldShowPlayIcon)
        }

        class Factory {
            fun create(parent: ViewGroup, itemClickListener: OnLandingItemClickListener): CarouselViewHolder {
                // attachToRoot is false because the RecyclerView adds the item view itself.
                return CarouselViewHolder(WatchDirectionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), itemClickListener)
            }

            fun getLayoutRes(): Int {
                return layoutRes
            }

            fun bindContent(binding: WatchDirectionItemBinding, thumbnail: String?, category: String?, title: String?, timeDistance: String?, duration: String?, shouldShowPlayIcon: Boolean) {
                binding.ivContent.loadUrlImage(thumbnail, true)
                binding.tvCategory.text = category
                binding.tvTitle.setHtmlTextWithSymbols(title)
                binding.timeInfoView.bindTimeInfo(timeDistance, duration, DrawableRes.ic_watch)
                binding.icPlay.isVisible = shouldShowPlayIcon
            }
        }
    }

    override fun onBindViewHolder(holder: CarouselViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * viewType is not read, since getViewType gives every item the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder {
        return CarouselViewHolder.factory.create(parent, itemClickListener)
    }
}
