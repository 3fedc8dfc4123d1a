/*
 * Shows related articles as rows with a thumbnail, category, HTML title and time info, sized by
 * the adapter's current text size. onBindViewHolder hands each holder the article at its position
 * together with textSize, and the holder keeps that article. The holder's two click handlers are
 * attached once when it is created, and they forward the last bound article to the shared
 * OnVideoDetailClick listener. A tap on the row calls onItemClick, and a tap on the options view
 * calls onMediaClick.
 */
package videodetails

import app.navigation.TextSizeListAdapter
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obveren.content.model.RelatedArticle
import com.obveren.settings.model.TextSize
import com.obveren.ui.main.video_details.VideoDetailsVH
import app.ui.binding.WatchDirectionItemBinding
import app.ui.ImageLoader
import app.ui.inflateView
import app.ui.setHtmlTextWithSymbols
import app.landing.holders.BaseArticleViewHolder
import app.res.LayoutIds

internal class RelatedArticleAdapter(private val itemClickListener: VideoDetailsVH.OnVideoDetailClick) :
    TextSizeListAdapter<RelatedArticle, RecyclerView.ViewHolder>(
        RelatedArticle.DIFF_UTIL
    ) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast cannot fail because onCreateViewHolder builds only RelatedArticleViewHolder,
        // whatever the view type.
        bindArticle(holder as RelatedArticleViewHolder, position)
    }

    fun bindArticle(holder: RelatedArticleViewHolder, position: Int) {
        holder.bindArticle(getItem(position), textSize)
    }

    /**
     * Despite its name, the second parameter is the view type. It is ignored, so every row
     * inflates the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RelatedArticleViewHolder {
        return RelatedArticleViewHolder.create(parent, itemClickListener)
    }

    class RelatedArticleViewHolder(
        view: View,
        itemClickListener: VideoDetailsVH.OnVideoDetailClick
    ) : BaseArticleViewHolder(
        view
    ) {
        private val binding = WatchDirectionItemBinding.bind(view)
        /**
         * Stays null until the first bindArticle and is replaced on every rebind as the holder is
         * recycled. While it is null, both click handlers do nothing.
         */
        private var article: RelatedArticle? = null

        init {
            // The listeners are set once per holder, not per bind. They read article when the
            // click happens, so they always act on the item bound most recently.
            itemView.setOnClickListener { onItemClick(this, itemClickListener, it) }
            binding.ivOptions.setOnClickListener { onPlayClick(this, itemClickListener, it) }
        }

        fun bindArticle(relatedArticle: RelatedArticle, textSize: TextSize?) {
            this.article = relatedArticle
            // textSize is nullable and is passed through to the base holder along with the three
            // views it resizes.
            bindTextSize(
                textSize,
                binding.tvTitle, binding.tvCategory, binding.timeInfoView
            )

            ImageLoader.loadUrlImage(
                binding.ivContent,
                relatedArticle.thumbnail,
                true
            )

            binding.tvCategory.text = relatedArticle.category
            binding.tvTitle.setHtmlTextWithSymbols(relatedArticle.title)
            binding.timeInfoView.bindTimeInfo(
                relatedArticle.timeDistance,
                relatedArticle.duration,
                relatedArticle.durationIconResId
            )
        }


        companion object {


            fun create(
                parent: ViewGroup,
                itemClickListener: VideoDetailsVH.OnVideoDetailClick
            ): RelatedArticleViewHolder {
                return RelatedArticleViewHolder(
                    parent.inflateView(LayoutIds.item_watch_direction_carousel),
                    itemClickListener
                )
            }


            private fun onItemClick(
                holder: RelatedArticleViewHolder,
                listener: VideoDetailsVH.OnVideoDetailClick,
                view: View
            ) {
                holder.article?.let {
                    listener.onItemClick(it)
                }
            }

            private fun onPlayClick(
                holder: RelatedArticleViewHolder,
                listener: VideoDetailsVH.OnVideoDetailClick,
                view: View
            ) {
                holder.article?.let {
                    // The third argument is false here, while the carousel and story holders pass
                    // true.
                    listener.onMediaClick(view, it, false)
                }
            }
        }
    }
}
