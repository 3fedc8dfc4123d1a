/*
 * Drives the article details RecyclerView. Each ArticleDetailItem's layout id is both its view
 * type and the key into ArticleDetailsVH.CREATORS, which builds the holder. Binding passes the
 * current text size to the item. Attach and detach callbacks notify the hero and video holders.
 * Listener collects every user action the holders report back to the host.
 */
package com.obveren.ui.main.details.article

import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obveren.content.model.Article
import com.obveren.content.model.Author
import com.obveren.content.model.Cta
import com.obveren.content.model.LiteStory
import com.obveren.content.model.Newsletter
import com.obveren.content.model.RelatedArticle
import com.obveren.content.model.Topic
import com.obveren.short_forms.models.ShortForm
import app.landing.holders.DividerItem
import app.navigation.TextSizeListAdapter

/**
 * Item diffing relies on item equality plus textSize, so the base adapter's text size becomes part
 * of each item's identity.
 */
class ArticleDetailsAdapter(private val listener: Listener?) :
    TextSizeListAdapter<ArticleDetailItem, ArticleDetailsVH>(diffCallback) {

    /**
     * When brightcoveId is set it becomes the id; otherwise the layout id is used, so two id-less
     * items with the same layout get equal ids.
     */
    override fun getItemId(position: Int): Long {
        val item = getItem(position)
        return when {
            item.brightcoveId != null -> item.brightcoveId!!.toLong()
            else -> item.getLayoutId().toLong()
        }
    }
    /**
     * The returned layout id must be a key in ArticleDetailsVH.CREATORS, or onCreateViewHolder
     * throws.
     */
    override fun getItemViewType(position: Int): Int  = getItem(position).getLayoutId()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleDetailsVH {
        // A missing key gives a null creator, and the elvis then throws IllegalArgumentException
        // naming the bad view type.
        val creator = ArticleDetailsVH.CREATORS[viewType]
        return creator?.invoke(parent, listener)
            ?: throw IllegalArgumentException("Invalid view type: $viewType")
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        
        // Let the video holders react to the adapter being detached
        for (i in 0 until recyclerView.childCount) {
            // Each laid-out child maps to its holder; other holder types match neither branch.
            val childView = recyclerView.getChildViewHolder(recyclerView.getChildAt(i))
            // Only holders laid out at this moment are visited; recycled or off-screen holders are
            // not touched.
            when (childView) {
                is ArticleHeroViewHolder -> childView.startVideo()
                is VideoDetailsVH -> childView.releaseVideo()
            }
        }
    }

    override fun onViewAttachedToWindow(holder: ArticleDetailsVH) {
        super.onViewAttachedToWindow(holder)
        // Only the hero holder reports its adapter position and video readiness when it enters the
        // window.
        if (holder is ArticleHeroViewHolder) {
            listener?.onItemAttached(holder.absoluteAdapterPosition)
            listener?.onViewVisibilityChanged(holder.isVideoReady())
        }
    }

    override fun onViewDetachedFromWindow(holder: ArticleDetailsVH) {
        super.onViewDetachedFromWindow(holder)
        // Video holders get onPause as soon as their view leaves the window.
        if (holder is VideoDetailsVH) {
            holder.onPause()
        }
    }

    override fun onBindViewHolder(holder: ArticleDetailsVH, position: Int) {
        val item = getItem(position)
        // textSize comes from TextSizeListAdapter, so each bind uses the size in effect at that
        // moment.
        item?.bind(holder, textSize)
    }

    fun updateNewsletterSubscription(
        position: Int,
        newsletterId: Int,
        holder: ArticleDetailsVH,
        success: Boolean
    ) {

        // Returns silently if the row at position is not a newsletter subscription item.
        val item = getItem(position) as? ArticleDetailItem.NewsletterSubscriptionItem ?: return
        item.subscriptionResult = newsletterId
        item.isSuccess = success
        // The item is changed in place rather than replaced by a new list, so it is bound to the
        // given holder right away and notifyItemChanged then asks for a normal rebind.
        item.bind(holder)
        notifyItemChanged(position)
    }

    /**
     * Callbacks that the view holders call on user actions and playback events; the adapter may
     * pass a null listener, and holders call it with safe calls.
     */
    interface Listener {
        fun onRelatedArticleClick(article: RelatedArticle)
        fun onTopicFollowChanged(topic: Topic, isCategory: Boolean)
        fun onMuteChanged(isMute: Boolean)
        fun onVideoPlayAction(action: DividerItem)
        fun onNewsletterClick(newsletter: Newsletter)
        fun onAuthorClick(author: Author)
        fun onSponsorClick(sponsor: Article.Sponsor)
        fun onShortFormClick(shortFormArticle: ShortForm, materialCardView: View)
        fun onSectionToggled(item: ArticleDetailItem.ContextSnippetItem, newSectionState: Boolean)
        fun onCollapseChanged(isVideoAutoPlay: Boolean)
        fun onRetryClick()
        fun onImageClick(images: List<Article.HeroMedia.GalleryItem>, position: Int, caption: String?)
        fun onRefresh()
        fun onLiteStoryClick(liteStory: LiteStory)
        fun onCtaClick(cta: Cta)
        fun onAttachmentClick(fileUrl: String)
        fun onLinkClick(link: String, external: Boolean)
        fun onViewVisibilityChanged(isReady: Boolean)
        fun onViewportChanged(position: Int, offset: Int)
        fun onItemAttached(absoluteAdapterPosition: Int)
        fun onScrollToTop()
        fun onAdTimerStart(holder: ArticleHeroViewHolder, timer: CountDownTimer)
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<ArticleDetailItem>() {
            // An item whose text size changed is not the same item, so it is removed and inserted
            // instead of updated as a content change.
            override fun areItemsTheSame(oldItem: ArticleDetailItem, newItem: ArticleDetailItem): Boolean {
                return oldItem == newItem && oldItem.textSize == newItem.textSize
            }
            override fun areContentsTheSame(oldItem: ArticleDetailItem, newItem: ArticleDetailItem): Boolean {
                return oldItem == newItem && oldItem.textSize == newItem.textSize
            }
        }
    }
}
