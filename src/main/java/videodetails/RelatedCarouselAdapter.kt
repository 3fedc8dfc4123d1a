/*
 * Shows related articles as a numbered carousel in which each card carries a 1-based indicator.
 * BaseItemAdapter asks for a view type through getViewType and asks bindViews to fill a max-height
 * view. Here that view is filled with a made-up article built from the longest texts in the list,
 * so its measured height covers the tallest card. Real cards go through bindItem, which turns the
 * adapter position into a data position. The companion's bind fills both real and measuring
 * bindings, so they are laid out the same way.
 */
package videodetails

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.landing.item.BaseItemAdapter
import com.obveren.content.model.RelatedArticle
import com.obveren.ui.main.video_details.VideoDetailsVH
import app.ui.binding.VideoItemBinding
import app.ui.ImageLoader
import app.ui.inflateView
import app.ui.setHtmlTextWithSymbols
import app.landing.holders.BaseArticleViewHolder
import app.res.ColorResources
import app.res.LayoutIds

class RelatedCarouselAdapter(
    private val itemClickListener: VideoDetailsVH.OnVideoDetailClick
) :
    BaseItemAdapter<RelatedArticle, RecyclerView.ViewHolder>(RelatedArticle.DIFF_UTIL) {


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only builds RelatedCarouselViewHolder.
        bindItem(holder as RelatedCarouselViewHolder, position)
    }

    /**
     * The view type is the layout resource id, the same one create inflates.
     */
    override fun getViewType(): Int {
        return RelatedCarouselViewHolder.getLayoutId()
    }

    // Binds a placeholder article built from the longest texts so the view takes the largest height.
    override fun bindViews(
        maxHeightView: View,
        list: List<RelatedArticle>
    ) {
        val binding = VideoItemBinding.bind(maxHeightView)
        // Null titles are skipped and the longest remaining one wins; on a tie maxByOrNull keeps
        // the first. For example, "Ab", null and "Abcd" give "Abcd". An empty list or all-null
        // titles give null.
        val maxTitleText: String? = list.mapNotNull { it.title }.maxByOrNull { it.length }

        val maxCategoryText: String? = list.mapNotNull { it.siteLabel }.maxByOrNull { it.length }

        // The thumbnail is the first non-empty one, not the longest, so the measuring view loads a
        // real image. If no article has a thumbnail, it is null.
        val thumbnail: String? = list.find {
            !it.thumbnail.isNullOrEmpty()
        }?.thumbnail

        val maxTimeText: String? = list.mapNotNull { it.timeDistance }.maxByOrNull { it.length }

        val maxDurationText: String? = list.mapNotNull { it.duration }.maxByOrNull { it.length }

        // The collected texts and thumbnail fill their positional slots; the other slots get null
        // or fixed values. The indicator is the one-character string "0", since no real position
        // applies.
        RelatedCarouselViewHolder.bind(
            binding,
            RelatedArticle(
                "",
                maxTitleText,
                maxCategoryText,
                null,
                null,
                null,
                null,
                thumbnail,
                maxTimeText,
                maxDurationText,
                null,
                3
            ),
            "0"
        )
    }

    fun bindItem(holder: RelatedCarouselViewHolder, position: Int) {
        // toDataPosition is zero-based, so one is added. The first article shows "1".
        holder.bindArticle(getItem(position), toDataPosition(position) + 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RelatedCarouselViewHolder {
        return RelatedCarouselViewHolder.create(parent, itemClickListener)
    }

    class RelatedCarouselViewHolder(
        view: View,
        itemClickListener: VideoDetailsVH.OnVideoDetailClick
    ) : BaseArticleViewHolder(view) {

        private val binding = VideoItemBinding.bind(view)
        /**
         * Kept as a field because the companion click functions reach the listener through the
         * holder.
         */
        private val listener = itemClickListener
        /**
         * Null until bindArticle runs; while it is null, both click functions do nothing.
         */
        private var article: RelatedArticle? = null

        init {
            // The options view reports a media click with isVideo true. A tap elsewhere on the
            // card reports an item click with the bound article.
            binding.ivOptions.setOnClickListener { onMediaClick(this, it) }
            view.setOnClickListener { onItemClick(this, it) }
        }

        fun bindArticle(relatedArticle: RelatedArticle, position: Int) {
            this.article = relatedArticle
            bind(binding, relatedArticle, position.toString())
        }

        companion object {
            /**
             * One constant serves as both view type and inflated layout, so getViewType and create
             * cannot disagree.
             */
            @LayoutRes
            private val LAYOUT_RES = LayoutIds.item_video_details_numbered_carousel

            fun getLayoutId(): Int = LAYOUT_RES
            /**
             * Kept in the companion so it works on a bare binding with no holder, as bindViews
             * needs. The holder's bindArticle also calls it for real cards.
             */
            fun bind(
                binding: VideoItemBinding,
                relatedArticle: RelatedArticle,
                position: String
            ) {
                binding.timeInfoView.bindTimeInfo(
                    relatedArticle.timeDistance,
                    relatedArticle.duration,
                    relatedArticle.durationIconResId
                )
                binding.tvCategory.text = relatedArticle.category
                // Takes the already formatted string, for example "3" for the third article, or
                // "0" while measuring.
                binding.tvIndicator.text = position
                ImageLoader.loadUrlImage(
                    binding.ivImage,
                    relatedArticle.thumbnail,
                    true
                )
                binding.tvTitle.setHtmlTextWithSymbols(relatedArticle.title)
                // The title colour is set again on every bind, including the measuring bind, from
                // one color resource read through the title's context.
                binding.tvTitle.setTextColor(
                    ContextCompat.getColor(
                        binding.tvTitle.context,
                        ColorResources.watch_title_color
                    )
                )
            }

            fun create(
                parent: ViewGroup,
                itemClickListener: VideoDetailsVH.OnVideoDetailClick
            ): RelatedCarouselViewHolder {
                val view = parent.inflateView(getLayoutId())
                return RelatedCarouselViewHolder(view, itemClickListener)
            }

            private fun onMediaClick(holder: RelatedCarouselViewHolder, view: View) {
                holder.article?.let { holder.listener.onMediaClick(view, it, true) }
            }

            private fun onItemClick(holder: RelatedCarouselViewHolder, view: View) {
                holder.article?.let { holder.listener.onItemClick(it) }
            }
        }
    }
}
