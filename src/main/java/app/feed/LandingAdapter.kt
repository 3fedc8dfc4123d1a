/*
 * Feeds a RecyclerView with LandingItem rows whose view type is each item's layoutId, builds
 * holders from LandingVH.CREATORS, and lets each item render itself into its holder at the
 * adapter's current textSize. Every holder receives the one shared viewHolderListener, which
 * passes its callbacks on to the ItemClickListener given at construction, while onDataLoaded
 * splits a single untyped payload into typed callbacks by runtime type. DIFF_CALLBACK decides
 * which rows rebind after a new list or text size arrives. The attach hook reports each holder to
 * the host, and the detach hook stops media and timers in holders still on screen.
 */
package app.feed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.landing.holders.DividerItem
import app.landing.holders.StoryVH
import app.landing.item.HeroVideoPlayerItem
import app.landing.item.LandingItem
import app.landing.item.RecommendForYouSpotlightItem
import app.landing.item.SubscriptionItem
import app.navigation.TextSizeListAdapter
import com.obveren.content.model.Author
import com.obveren.content.model.Component
import com.obveren.content.model.Cta
import com.obveren.content.model.CtaInfo
import com.obveren.content.model.Newsletter
import com.obveren.content.model.ParagraphContentComponent
import com.obveren.content.model.ProgramPlaylistComponent
import com.obveren.content.model.RelatedArticle
import com.obveren.content.model.Season
import com.obveren.content.model.Story
import com.obveren.ui.main.tab.ExternalContentViewHolder
import com.obveren.ui.main.tab.FeaturedStoryVH2
import com.obveren.ui.main.tab.FeaturedStoryViewHolder2
import com.obveren.ui.main.tab.HeroRadioVH
import com.obveren.ui.main.tab.LandingVH
import com.obveren.ui.main.tab.LiveStreamBannerVH
import com.obveren.ui.main.tab.LoadMoreEpisodeVH
import com.obveren.ui.main.tab.PodcastEpisodeHeaderVH
import com.obveren.ui.main.tab.PrimaryStoryViewHolder
import com.obveren.ui.main.tab.TaxonomyViewHolder

class LandingAdapter(private val itemClickListener: ItemClickListener) : TextSizeListAdapter<LandingItem, LandingVH>(DIFF_CALLBACK) {

    companion object {
        /**
         * Row identity is left to the items themselves, and content equality also needs an equal
         * textSize, except when either side is a HeroVideoPlayerItem. For example, switching the
         * text size makes every other row count as changed and rebind. A hero video row whose
         * content has not changed is left as it was bound.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<LandingItem>() {
            override fun areContentsTheSame(oldItem: LandingItem, newItem: LandingItem): Boolean {
                if (oldItem is HeroVideoPlayerItem || newItem is HeroVideoPlayerItem) {
                    return oldItem.areContentsTheSame(newItem)
                }
                return oldItem.areContentsTheSame(newItem) && oldItem.textSize == newItem.textSize
            }

            override fun areItemsTheSame(oldItem: LandingItem, newItem: LandingItem): Boolean {
                return oldItem.areItemsTheSame(newItem)
            }
        }
    }

    /**
     * All holders this adapter creates share one instance. Most callbacks pass straight through to
     * itemClickListener with the same arguments.
     */
    private val viewHolderListener = object : LandingVH.OnLandingItemClickListener {
        override fun onItemClick(view: View, data: Any, isTopicSelector: Boolean) {
            itemClickListener.onItemClick(view, data, isTopicSelector)
        }

        override fun onDataLoaded(data: Any) {
            // Branches are tried from top to bottom and the first type match wins, so a payload
            // that matches none of them is dropped without notice. Event wrappers are unpacked
            // here, so the listener receives the inner story, component, season or info object
            // rather than the wrapper.
            when (data) {
                is Story -> itemClickListener.onStoryClick(data)
                is Cta -> itemClickListener.onCtaClick(data)
                is RelatedArticle -> itemClickListener.onRelatedArticleClick(data)
                is PrimaryStoryViewHolder.KeyPointEventClick -> itemClickListener.onKeyPointClick(data.story)
                is TaxonomyViewHolder.Taxonomy -> itemClickListener.onStoryPlay(data.story)
                is HeroRadioVH.HeroRadioComponentId ->
                    itemClickListener.onHeroRadioClick(data.componentId, data.shareUrl)

                is HeroRadioVH.ViewRadioSchedule -> itemClickListener.onViewRadioSchedule(data.radioStation)
                is Season.EpisodeDetail -> itemClickListener.onEpisodeClick(data)
                is LoadMoreEpisodeVH.LoadMoreEpisodeEvent -> itemClickListener.onLoadMoreEpisodes(data.season, data.component)
                is PodcastEpisodeHeaderVH.SeasonClickEvent -> itemClickListener.onProgramPlaylistClick(data.view, data.component)
                is ExternalContentViewHolder.ExternalContent -> itemClickListener.onExternalContentClick(data.story)
                is RecommendForYouSpotlightItem -> itemClickListener.onCtaInfoClick(data.spotlightComponent.ctaInfo)
                is Story.Video -> itemClickListener.onVideoClick(data)
                is Author -> itemClickListener.onAuthorClick(data)
                is DividerItem -> itemClickListener.onDividerClick()
            }
        }

        override fun onToggleChanged(isSelected: Boolean) {
            itemClickListener.onToggleChanged(isSelected)
        }

        override fun onShareClick(id: String) {
            itemClickListener.onShareClick(id)
        }

        override fun onLinkClick(link: String?, inBrowser: Boolean) {
            itemClickListener.onLinkClick(link, inBrowser)
        }

        override fun onUrlClick(url: String?) {
            itemClickListener.onUrlClick(url)
        }

        override fun onTitleClick(html: String) {
            itemClickListener.onTitleClick(html)
        }

        override fun onSelectionChanged(isSelected: Boolean) {
            itemClickListener.onSelectionChanged(isSelected)
        }

        override fun onParagraphClick(item: ParagraphContentComponent) {
            itemClickListener.onParagraphClick(item)
        }

        override fun onNewsletterClick(newsletter: Newsletter) {
            itemClickListener.onNewsletterClick(newsletter)
        }

        override fun onRetry() {
        }

        override fun onDismiss() {
            itemClickListener.onDismiss()
        }

        override fun onIndexChanged(index: Int) {
            itemClickListener.onIndexChanged(index)
        }

        override fun onPositionClick(componentId: String, position: Int) {
            itemClickListener.onPositionClick(componentId, position)
        }

        override fun onVisibilityChanged(isVisible: Boolean) {
        }

        override fun onExpandChanged(isExpanded: Boolean) {
        }

        override fun onPlaybackChanged(isPlaying: Boolean) {
            itemClickListener.onPlaybackChanged(isPlaying)
        }

    }

    /**
     * Callbacks implemented by the host. The four with empty default bodies are optional, and all
     * the others must be overridden.
     */
    interface ItemClickListener {
        fun onItemClick(view: View, data: Any, isTopicSelector: Boolean)
        fun onStoryClick(story: Story)
        fun onPositionClick(componentId: String, position: Int)
        fun onKeyPointClick(story: Story)
        fun onToggleChanged(isSelected: Boolean)
        fun onStoryPlay(story: Story)
        fun onHeroRadioClick(componentId: String, shareUrl: String)
        fun onViewRadioSchedule(radioStation: String)
        fun onEpisodeClick(episodeDetail: Season.EpisodeDetail)
        fun onLoadMoreEpisodes(season: Season, nextLoad: Component)
        fun onExternalContentClick(story: Story)
        fun onCtaClick(cta: Cta)
        fun onUrlClick(url: String?)
        fun onLinkClick(link: String?, inBrowser: Boolean)
        fun onShareClick(id: String)
        fun onProgramPlaylistClick(view: View, component: ProgramPlaylistComponent)
        fun onCtaInfoClick(ctaInfo: CtaInfo)
        fun onDividerClick()
        fun onSelectionChanged(isSelected: Boolean) {}
        fun onPlaybackChanged(isPlaying: Boolean) {}
        fun onIndexChanged(index: Int) {}
        fun onVideoClick(video: Story.Video)
        fun onParagraphClick(item: ParagraphContentComponent) {}
        fun onHolderAttached(holder: LandingVH, swipeOnly: Boolean)
        fun onTitleClick(html: String)
        fun onRelatedArticleClick(relatedArticle: RelatedArticle)
        fun onAuthorClick(author: Author)
        fun onNewsletterClick(newsletter: Newsletter)
        fun onDismiss()
    }

    /**
     * Uses the item's id converted to Long, and falls back to its layoutId when id is null. This
     * means two items of the same layout that both lack an id report the same item id.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position).id?.toLong() ?: getItem(position).layoutId.toLong()
    }

    /**
     * The layout id doubles as the view type, and onCreateViewHolder receives it back to pick a
     * creator.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).layoutId
    }


    override fun onBindViewHolder(holder: LandingVH, pos: Int) {
        getItem(pos)?.render(holder, textSize)
    }

    /**
     * Looks up the layout id in LandingVH.CREATORS and invokes the matching creator with the
     * shared listener. A layout with no registered creator throws IllegalArgumentException instead
     * of producing a holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, layoutId: Int): LandingVH {
        return LandingVH.CREATORS
            .get(layoutId)?.invoke(parent, viewHolderListener)
            ?: throw IllegalArgumentException("Invalid view type: $layoutId")
    }


    /**
     * Holders that own players, tracking or timers release them before the adapter detaches. Every
     * holder currently attached as a child of the list is reached. super runs last, once the
     * holders have been cleaned up.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Only children currently laid out are visited. Holders sitting in the recycled pool or
        // scrap are not reached by this loop.
        for (i in 0 until recyclerView.childCount) {
            when (val holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i))) {
                is StoryVH -> {
                    holder.startVideo()
                }

                is PrimaryStoryViewHolder -> {
                    holder.trackStopped()
                    holder.destroyEmbeddedVideo()
                }

                is FeaturedStoryViewHolder2 -> {
                    holder.onPause()
                    holder.releaseVideo()
                }

                is FeaturedStoryVH2 -> {
                    holder.onStart()
                    holder.destroyVideo()
                }

                is LiveStreamBannerVH -> {
                    holder.cancelTimers()
                    holder.cancelCountdown()
                }
            }
        }
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onViewAttachedToWindow(holder: LandingVH) {
        attachHolder(holder)
    }

    /**
     * super runs first, then the holder is reported to the host with swipeOnly false. This is the
     * only place in the adapter that calls onHolderAttached.
     */
    private fun attachHolder(holder: LandingVH) {
        super.onViewAttachedToWindow(holder)
        println("landingAdapter = ${holder::class.java.simpleName}")
        itemClickListener.onHolderAttached(holder, false)
    }


    fun updateSubscription(
        index: Int,
        subscriptionResult: Int,
        newsletterSubscriptionVH: LandingVH,
        success: Boolean,
        refresh: Boolean,
        originalId: String?
    ) {
        // Takes the first SubscriptionItem in currentList whose component originalId equals
        // originalId, so a null originalId matches a component whose originalId is also null. If
        // nothing matches, the method does nothing.
        val subscriptionItems = currentList.filterIsInstance<SubscriptionItem>()
        val list = subscriptionItems.firstOrNull { it.subscriptionComponent.originalId == originalId }
        list?.apply {
            // The result flags are written onto the component in place, so the list entry itself
            // changes and DiffUtil plays no part in this update.
            subscriptionComponent.subscriptionResult = subscriptionResult
            subscriptionComponent.isSuccess = success
            subscriptionComponent.isRefresh = refresh
            // The given holder is rendered at once, and notifyItemChanged then asks for a rebind
            // at index, which is used exactly as passed.
            this.render(newsletterSubscriptionVH, textSize)
            notifyItemChanged(index)
        }
    }
}
