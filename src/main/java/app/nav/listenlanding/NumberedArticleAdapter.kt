/*
 * Shows RelatedArticle items as numbered cards with a position, category, thumbnail and title,
 * plus either a duration or a relative time. Each holder keeps the article it is bound to. A tap
 * on the options icon calls onItemClick with initEntry true, and a tap on the card calls
 * onDataLoaded. bindItem numbers cards from the data position plus one and passes the adapter's
 * textSize, which the binder applies to the category, title and time views. bindViews binds a
 * synthetic article to a measuring view so card height can fit the largest content in the list.
 */
package app.nav.listenlanding

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.landing.holders.BaseArticleViewHolder
import app.landing.item.BaseItemAdapter
import app.navigation.TextSizeViewHolder
import app.res.LayoutIds
import app.ui.ImageLoader
import app.ui.binding.WatchCardBinding
import app.ui.inflateView
import app.ui.setHtmlTextWithSymbols
import com.obveren.content.model.RelatedArticle
import com.obveren.settings.model.TextSize
import com.obveren.ui.main.tab.LandingVH

class NumberedArticleAdapter(
    val clickListener: LandingVH.OnLandingItemClickListener,
) : BaseItemAdapter<RelatedArticle, RecyclerView.ViewHolder>(itemDiffUtil = RelatedArticle.DIFF_UTIL) {

    class NumberedArticleViewHolder(
        view: View,
        private val listener: LandingVH.OnLandingItemClickListener
    ) : BaseArticleViewHolder(view) {

        /**
         * This stays null until bindArticle runs, and both click handlers skip the callback while
         * it is null.
         */
        private var article : RelatedArticle? = null
        private val binding = WatchCardBinding.bind(view)

        companion object {
            val binder = NumberedArticleBinder()

            val layoutResId = LayoutIds.item_numbered

            private fun onPlayClick(holder: NumberedArticleViewHolder, view: View) {
                // The let skips the callback on a holder that has never been bound.
                holder.article?.let { holder.listener.onItemClick(view, it, initEntry = true) }
            }

            private fun onViewClick(holder: NumberedArticleViewHolder, view: View) {
                holder.article?.let { holder.listener.onDataLoaded(it) }
            }
        }

        init {
            binding.ivOptions.setOnClickListener {
                onPlayClick(this, it)
            }
            view.setOnClickListener {
                onViewClick(this, it)
            }
        }

        fun bindArticle(relatedArticle: RelatedArticle, position:Int, textSize : TextSize?) {
            article = relatedArticle
            // The number arrives as an Int and is shown as text; data position 2 reaches here as 3
            // and shows "3".
            binder.bind(binding, relatedArticle, position.toString(), textSize)
        }

        class NumberedArticleBinder {
            val viewType: Int get() = layoutResId

            fun bind(
                binding: WatchCardBinding,
                relatedArticle: RelatedArticle,
                position: String,
                textSize: TextSize?
            ) {
                // Text size is applied to all three text views on every bind, so a recycled card
                // does not keep an earlier size.
                TextSizeViewHolder.applyTextSize(textSize, binding.tvCategory, binding.tvTitle, binding.timeInfoView)
                binding.tvPosition.text = position
                binding.tvCategory.text = relatedArticle.category
                ImageLoader.loadUrlImage(
                    binding.ivContent,
                    relatedArticle.thumbnail
                )

                binding.tvTitle.setHtmlTextWithSymbols(relatedArticle.title)

                // With a duration, the time view gets an empty time-distance string, the duration
                // and its icon. Without one, it gets only timeDistance, with no duration or icon.
                // Both branches rebind the view, so old values never remain on a recycled card.
                relatedArticle.duration?.let {
                    binding.timeInfoView.bindTimeInfo(
                        "",
                        it,
                        relatedArticle.durationIconResId
                    )
                } ?: run {
                    binding.timeInfoView.bindTimeInfo(relatedArticle.timeDistance, null, null)
                }
            }

            /**
             * This inflates the layout whose id is viewType and wraps it with the listener given.
             */
            fun create(
                parent: ViewGroup,
                itemClickListener: LandingVH.OnLandingItemClickListener
            ): NumberedArticleViewHolder {
                val view = parent.inflateView(viewType)
                return NumberedArticleViewHolder(view, itemClickListener)
            }
        }
    }

    override fun getViewType(): Int {
        return NumberedArticleViewHolder.binder.viewType
    }

    /**
     * Each text field of the sample takes the longest non-null value by character count;
     * maxByOrNull keeps the first of equal lengths and gives null on an empty list. The thumbnail
     * is the first non-empty one.
     */
    override fun bindViews(maxHeightView: View, list: List<RelatedArticle>) {
        val binding = WatchCardBinding.bind(maxHeightView)
        val binder = NumberedArticleViewHolder.binder
        // Sample article made of the longest texts, used to size the view
        val longestArticle = RelatedArticle(
            "",
            list.mapNotNull { it.title }.maxByOrNull { it.length },
            list.mapNotNull { it.siteLabel }.maxByOrNull { it.length },
            null,
            null,
            null,
            null,
            list.firstOrNull { !it.thumbnail.isNullOrEmpty() }?.thumbnail,
            list.mapNotNull { it.timeDistance }.maxByOrNull { it.length },
            list.mapNotNull { it.duration }.maxByOrNull { it.length },
            null,
            3
        )
        // The measuring bind uses the fixed position text "0" and the adapter's current textSize,
        // so the size is measured under the same text scaling that real cards get.
        binder.bind(
            binding,
            longestArticle,
            "0",
            textSize
        )
    }


    fun bindItem(holder: NumberedArticleViewHolder, position: Int) {
        // toDataPosition turns the adapter position into a data index, and one is added for
        // numbering that starts at one, so index 0 shows "1".
        holder.bindArticle(getItem(position), toDataPosition(position) + 1, textSize)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NumberedArticleViewHolder {
        // The viewType argument is ignored, and every card uses the numbered layout.
        return NumberedArticleViewHolder.binder.create(parent, clickListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder of any other class throws ClassCastException here.
        bindItem(holder as NumberedArticleViewHolder, position)
    }

}
