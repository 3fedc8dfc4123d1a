/*
 * Shows related articles as numbered rows in the item_watch_numbered layout, and sizes them with a
 * measuring view. Both the adapter's bindViews and each holder's bind go through the one companion
 * bindView, so the measuring view and the real rows fill the same widgets in the same way. Each
 * holder keeps the article it last bound, and its click listeners, set once in init, read that
 * article when tapped.
 */
package app.landing.carousel

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.landing.holders.BaseArticleViewHolder
import app.landing.item.BaseItemAdapter
import app.res.DrawableRes
import app.res.LayoutIds
import app.ui.binding.ItemWatchNumberedBinding
import app.ui.inflateView
import app.ui.ImageLoader
import app.ui.findLongestString as longestString
import app.ui.setHtmlTextWithSymbols
import com.obveren.content.model.RelatedArticle
import com.obveren.ui.main.tab.LandingVH

class RelatedArticleListAdapter(
    val itemClickListener: LandingVH.OnLandingItemClickListener
) : BaseItemAdapter<RelatedArticle, RelatedArticleListAdapter.RelatedArticleViewHolder>(RelatedArticle.DIFF_UTIL) {
    /**
     * The view type is the layout id; onCreateViewHolder ignores its viewType argument and always
     * inflates this same layout through create.
     */
    override fun getViewType() = RelatedArticleViewHolder.viewType

    // Fills the measuring view with the longest texts of the list.
    override fun bindViews(
        maxHeightView: View,
        list: List<RelatedArticle>
    ) {
        // Each field is the longest string over the whole list, taken separately, so the measuring
        // row may mix texts from different articles. Null fields are dropped by mapNotNull before
        // the comparison. No image URL is passed, the number is 0 and the play icon is hidden.
        RelatedArticleViewHolder.bindView(
            binding = ItemWatchNumberedBinding.bind(maxHeightView),
            index = 0,
            imageUrl = null,
            category = list.mapNotNull { it.category }.longestString(),
            title = list.mapNotNull { it.title }.longestString(),
            timeInfo = list.mapNotNull { it.timeDistance }.longestString(),
            displayTimeInfo = list.mapNotNull { it.duration }.longestString(),
            shouldShowPlayIcon = false
        )
    }

    override fun onBindViewHolder(
        holder: RelatedArticleViewHolder,
        position: Int
    ) {
        // The number shown is one more than toDataPosition(position), not one more than the raw
        // adapter position.
        holder.bind(getItem(position), ((toDataPosition(position) + 1)))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RelatedArticleViewHolder =
        RelatedArticleViewHolder.create(parent, itemClickListener)

    class RelatedArticleViewHolder(
        view: View,
        val itemClickListener: LandingVH.OnLandingItemClickListener
    ) : BaseArticleViewHolder(view) {
        // The view comes from inflateView(viewType), so this binding must match the
        // item_watch_numbered layout.
        val binding = ItemWatchNumberedBinding.bind(view)
        // Null until the first bind; a click before that does nothing, since both listeners go
        // through ?.let.
        private var relatedArticle: RelatedArticle? = null
        init {
            // Listeners are set once per holder, not on each bind, so they read relatedArticle at
            // click time instead of capturing the data.
            binding.ivOptions.setOnClickListener { clickedView ->
                relatedArticle?.let {
                    itemClickListener.onItemClick(clickedView, it, true)
                }
            }
            // A tap on the whole row goes to onDataLoaded, while the options icon above goes to
            // onItemClick with true.
            view.setOnClickListener {
                relatedArticle?.let {
                    itemClickListener.onDataLoaded(it)
                }
            }
        }

        fun bind(data: RelatedArticle, index: Int) {
            relatedArticle = data
            bindView(
                binding,
                index,
                data.thumbnail,
                data.category,
                data.title,
                data.timeDistance,
                data.duration,
                data.shouldShowPlayIcon
            )
        }

        companion object {
            val viewType = LayoutIds.item_watch_numbered

            fun create(
                parent: ViewGroup,
                itemClickListener: LandingVH.OnLandingItemClickListener
            ) = RelatedArticleViewHolder(parent.inflateView(viewType), itemClickListener)

            fun bindView(
                binding: ItemWatchNumberedBinding,
                index: Int,
                imageUrl: String?,
                category: String?,
                title: String?,
                timeInfo: String?,
                displayTimeInfo: String?,
                shouldShowPlayIcon: Boolean
            ) {
                // The number, category, title, time info and play icon are written on every call,
                // so a recycled holder's earlier values are replaced.
                binding.tvPosition.text = index.toString()
                ImageLoader.loadImageAdaptive(binding.ivContent, imageUrl, true)
                binding.tvCategory.text = category
                binding.tvTitle.setHtmlTextWithSymbols(title)
                binding.timeInfoView.bindTimeInfo(
                    time = timeInfo,
                    duration = displayTimeInfo,
                    iconRes = DrawableRes.ic_watch
                )
                binding.icPlay.isVisible = shouldShowPlayIcon
            }
        }
    }
}
