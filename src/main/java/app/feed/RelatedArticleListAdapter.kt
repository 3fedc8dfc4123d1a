/*
 * Shows related articles in a carousel, each paired with an optional title colour and a text size.
 * Items are diffed with RelatedArticleWithTextColor.DIFF_CALLBACK, and onCreateViewHolder inflates
 * one binding per row. onBindViewHolder binds each pair together with the adapter's textSize, then
 * applies the stored background in light mode. Each holder remembers the last bound article so
 * that its click handlers can pass it to the landing listener.
 */
package app.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import app.landing.item.CarouselAdapter
import app.navigation.TextSizeViewHolder
import app.res.LayoutIds
import app.ui.UiUtils
import app.ui.binding.RelatedArticleBinding
import app.ui.loadImage
import app.ui.setHtmlTextWithSymbols
import com.obveren.content.model.RelatedArticle
import com.obveren.settings.model.TextSize
import com.obveren.ui.main.tab.LandingVH

class RelatedArticleListAdapter constructor(
    private val onItemClickListener: LandingVH.OnLandingItemClickListener
) :
    CarouselAdapter<RelatedArticleListAdapter.RelatedArticleWithTextColor, RelatedArticleListAdapter.RelatedArticleViewHolder>(
        RelatedArticleListAdapter.RelatedArticleWithTextColor.DIFF_CALLBACK
    ) {

    class RelatedArticleViewHolder constructor(
        private val binding: RelatedArticleBinding,
        private val clickListener: LandingVH.OnLandingItemClickListener
    ) :
        TextSizeViewHolder(binding.root) {

        /**
         * Null until the first bind; both click handlers do nothing while it is null.
         */
        var article: RelatedArticle? = null

        /**
         * Captured at construction, before any bind recolours the title, so it keeps the layout's
         * own colours for rows that have no colour.
         */
        private val defaultTitleColors = binding.title.textColors

        init {
            itemView.setOnClickListener {
                article?.let {
                    clickListener.onDataLoaded(it)
                }
            }

            binding.options.setOnClickListener { view ->
                article?.let {
                    clickListener.onItemClick(view, it, false)
                }
            }
        }

        fun bind(articleWithTextColor: RelatedArticleWithTextColor, textSize: TextSize?) {
            val article = articleWithTextColor.relatedArticle
            this.article = article

            // Title, category and time info are all resized to the given size; a null size is
            // passed to bindTextSize as it is.
            bindTextSize(textSize, binding.title, binding.category, binding.timeInfo)

            binding.title.setHtmlTextWithSymbols(article.title)

            // A null colour restores the title's default colour from the layout.
            articleWithTextColor.textColor?.let { binding.title.setTextColor(it) }
                ?: binding.title.setTextColor(defaultTitleColors)

            binding.category.text = article.siteLabel

            binding.image.loadImage(article.thumbnail)

            binding.play.visibility =
                if (article.shouldShowPlayIcon) View.VISIBLE else View.GONE
        }

        companion object {
            @LayoutRes
            val LAYOUT_RES = LayoutIds.item_related_article
        }
    }

    /**
     * The carousel row's background, given to every article row in light mode; null leaves the
     * rows' own background.
     */
    private var backgroundColor: Int? = null

    /**
     * Only stores the value; rows pick it up the next time they are bound.
     */
    fun setBackgroundColor(backgroundColor: Int) {
        this.backgroundColor = backgroundColor
    }

    override fun onBindViewHolder(holder: RelatedArticleViewHolder, position: Int) {
        // The textSize passed to the holder comes from the adapter, not from the item's own
        // textSize field.
        holder.bind(getItem(position), textSize)
        backgroundColor?.let {
            // Outside light mode the stored value is not applied to the row.
            if (UiUtils.isLightMode(holder.itemView.context)) holder.itemView.setBackgroundResource(it)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RelatedArticleViewHolder {

        val binding =
            RelatedArticleBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return RelatedArticleViewHolder(
            binding,
            onItemClickListener
        )
    }

    data class RelatedArticleWithTextColor(
        val relatedArticle: RelatedArticle,
        val textColor: Int?,
        val textSize: TextSize?
    ) {
        companion object {
            val DIFF_CALLBACK = object : DiffUtil.ItemCallback<RelatedArticleWithTextColor>() {

                override fun areItemsTheSame(
                    oldItem: RelatedArticleWithTextColor,
                    newItem: RelatedArticleWithTextColor
                ): Boolean {
                    // Identity is delegated to RelatedArticle's own diff rules; colour and size
                    // play no part in it.
                    return RelatedArticle.DIFF_UTIL.areItemsTheSame(oldItem.relatedArticle, newItem.relatedArticle)
                }

                override fun areContentsTheSame(
                    oldItem: RelatedArticleWithTextColor,
                    newItem: RelatedArticleWithTextColor
                ): Boolean {
                    // A change in colour or size alone counts as changed content, so the row is
                    // rebound even when the article itself is unchanged.
                    return RelatedArticle.DIFF_UTIL.areContentsTheSame(
                        oldItem.relatedArticle,
                        newItem.relatedArticle
                    ) &&
                            oldItem.textSize == newItem.textSize &&
                            oldItem.textColor == newItem.textColor
                }
            }
        }
    }
}
