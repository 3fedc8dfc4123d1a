/*
 * Feeds a RecyclerView with mixed landing items. Each item's layoutId is both its view type and
 * its fallback stable id, and holders are built through the LandingVH.CREATORS lookup. Each item
 * renders itself into its holder using the adapter's current textSize. Every holder gets one
 * shared internal listener, which turns holder events into calls on the LandingClickListener given
 * to the constructor, mostly choosing the target by the runtime type of the data. When the adapter
 * leaves its RecyclerView, the holders still attached get media calls that depend on their type.
 */
package app.landing.carousel

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.landing.holders.DividerItem
import app.landing.holders.FeaturedTopStoryHolder
import app.landing.holders.FeaturedVideoVH
import app.landing.holders.PlaylistHolder
import app.landing.holders.ProgramPlaylistMoreViewHolder
import app.landing.holders.StoryCarouselViewHolder
import app.landing.holders.StoryVH
import app.landing.holders.VideoDetailsVH2
import app.landing.holders.WatchDirectionCarouselVH
import app.landing.item.HeroVideoPlayerItem
import app.landing.item.LandingItem
import app.navigation.TextSizeListAdapter
import com.obveren.content.model.Cta
import com.obveren.content.model.Newsletter
import com.obveren.content.model.ParagraphContentComponent
import com.obveren.content.model.ProgramPlaylistComponent
import com.obveren.content.model.RelatedArticle
import com.obveren.content.model.Season
import com.obveren.content.model.Story
import com.obveren.ui.main.tab.LandingVH
import com.obveren.ui.main.tab.TaxonomyViewHolder
import com.obveren.ui.main.tab.watch.LiveStreamItemVH
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class LandingAdapter(private val clickListener: LandingClickListener) : TextSizeListAdapter<LandingItem, RecyclerView.ViewHolder>(
    DIFF_UTIL) {

    companion object {
        /**
         * Item identity is left to the items themselves. For contents, an item that is not a
         * HeroVideoPlayerItem also counts a textSize difference as a change, so a new text size
         * rebinds those rows through the diff.
         */
        private val DIFF_UTIL = object : DiffUtil.ItemCallback<LandingItem>() {
            override fun areItemsTheSame(oldItem: LandingItem, newItem: LandingItem): Boolean {
                return oldItem.areItemsTheSame(newItem)
            }

            override fun areContentsTheSame(oldItem: LandingItem, newItem: LandingItem): Boolean {
                // If either side is a HeroVideoPlayerItem, only areContentsTheSame decides. A hero
                // item whose textSize changed but whose content matches is therefore not rebound.
                return if (oldItem !is HeroVideoPlayerItem && newItem !is HeroVideoPlayerItem)
                    oldItem.areContentsTheSame(newItem) && oldItem.textSize == newItem.textSize
                else oldItem.areContentsTheSame(newItem)
            }
        }
    }

    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * Uses the item's id as a Long, or its layoutId when id is null.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position).id?.toLong() ?: getItem(position).layoutId.toLong()
    }

    /**
     * The layout id returned here comes back to onCreateViewHolder as viewType and is the key into
     * LandingVH.CREATORS.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).layoutId
    }

    fun bindItem(holder: LandingVH, position: Int) {
        getItem(position)?.render(holder, textSize)
    }

    /**
     * The when has only an else branch, so every view type goes through the CREATORS lookup. Each
     * holder gets the internal listener, not clickListener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LandingVH {
        val vh = when (viewType) {
            else -> LandingVH.CREATORS[viewType]?.invoke(parent, listener)
        }

        // A view type with no creator yields null and ends in an IllegalArgumentException naming
        // the type.
        return vh ?: throw IllegalArgumentException("Invalid view type: $viewType")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as LandingVH, position)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)

        // Walks only the children still attached at this point. For each holder the first matching
        // branch runs, and holders of other types are left alone.
        for (i in 0 until recyclerView.childCount) {
            val vh = recyclerView.getChildViewHolder(recyclerView.getChildAt(i))

            when (vh) {
                is StoryVH -> vh.startVideo()
                is VideoDetailsVH2 -> vh.startEmbed()
                is FeaturedTopStoryHolder -> vh.startMedia()
                is FeaturedVideoVH -> vh.onResume()
                is StoryCarouselViewHolder -> vh.showVideoState()
                is WatchDirectionCarouselVH -> vh.onStartEmbed()
                is LiveStreamItemVH -> {
                    // A live stream holder releases its video and cancels both its countdown timer
                    // and its stream-end timer.
                    vh.releaseVideo()
                    vh.cancelCountdownTimer()
                    vh.cancelStreamEndTimer()
                }
            }
        }
    }

    /**
     * Bridge shared by every holder built in onCreateViewHolder. Events with empty bodies here go
     * nowhere.
     */
    private val listener = object : LandingVH.OnLandingItemClickListener {
        override fun onItemClick(view: View, data: Any, flagClicked: Boolean) {
            // Only Story, RelatedArticle and Season.EpisodeDetail are forwarded, all to
            // onItemViewClicked with view and flag unchanged. Other data is dropped.
            when (data) {
                is Story -> {
                    clickListener.onItemViewClicked(view, data, flagClicked)
                }

                is RelatedArticle -> {
                    clickListener.onItemViewClicked(view, data, flagClicked)
                }

                is Season.EpisodeDetail -> {
                    clickListener.onItemViewClicked(view, data, flagClicked)
                }
            }
        }

        override fun onDataLoaded(data: Any) {
            // Branches are tried top to bottom, and unmatched types are ignored. For example, a
            // String becomes onTagClicked, a DividerItem becomes onDataRefreshed, and a Taxonomy
            // passes only its story to onStoryShared.
            when (data) {
                is Story -> {
                    clickListener.onStoryOpened(data)
                }

                is Cta -> {
                    clickListener.onCtaClicked(data)
                }

                is RelatedArticle -> {
                    clickListener.onRelatedArticleClicked(data)
                }

                is String -> {
                    clickListener.onTagClicked(data)
                }

                is Season.EpisodeDetail -> {
                    clickListener.onEpisodeClicked(data)
                }

                is Story.Video -> {
                    clickListener.onVideoClicked(data)
                }

                is PlaylistHolder.SeasonInfoData -> {
                    clickListener.onPlaylistItemClicked(data.view, data.component)
                }

                is ProgramPlaylistMoreViewHolder.SeasonMoreData -> {
                    clickListener.onSeasonSelected(data.component, data.season)
                }

                is DividerItem -> {
                    clickListener.onDataRefreshed()
                }

                is TaxonomyViewHolder.Taxonomy -> {
                    clickListener.onStoryShared(data.story)
                }
            }
        }

        // The boolean events are forwarded under other names: toggle goes to onLoadingChanged,
        // selection to onExpandedChanged, expand to onVisibilityChanged and visibility to
        // onSelectionChanged.
        override fun onToggleChanged(isOn: Boolean) {
            clickListener.onLoadingChanged(isOn)
        }

        override fun onSelectionChanged(isSelected: Boolean) {
            clickListener.onExpandedChanged(isSelected)
        }

        override fun onExpandChanged(isExpanded: Boolean) {
            clickListener.onVisibilityChanged(isExpanded)
        }

        override fun onVisibilityChanged(isVisible: Boolean) {
            clickListener.onSelectionChanged(isVisible)
        }

        override fun onRetry() {
            clickListener.onRefresh()
        }

        override fun onLinkClick(link: String?, flag: Boolean) {
        }

        override fun onDismiss() {
        }

        override fun onUrlClick(url: String?) {
        }

        override fun onShareClick(id: String) {
        }

        override fun onNewsletterClick(newsletter: Newsletter) {
        }

        override fun onParagraphClick(item: ParagraphContentComponent) {
        }

        override fun onTitleClick(html: String) {
            clickListener.onHtmlLoaded(html)
        }

        override fun onPositionClick(componentId: String, index: Int) {
        }

        override fun onPlaybackChanged(playing: Boolean) {
        }

        override fun onIndexChanged(index: Int) {
        }
    }

    /**
     * Implemented by the host to receive what the internal listener forwards, following the
     * mapping shown there.
     */
    interface LandingClickListener {
        fun onItemViewClicked(view: View, data: Any?, flagClicked: Boolean)
        fun onStoryOpened(story: Story)
        fun onCtaClicked(cta: Cta)
        fun onTagClicked(tag: String?)
        fun onRelatedArticleClicked(relatedArticle: RelatedArticle)
        fun onEpisodeClicked(episode: Season.EpisodeDetail)
        fun onVideoClicked(video: Story.Video)
        fun onStoryShared(story: Story)
        fun onHtmlLoaded(html: String)
        fun onDataRefreshed()
        fun onLoadingChanged(flag: Boolean)
        fun onExpandedChanged(flag: Boolean)
        fun onVisibilityChanged(visible: Boolean)
        fun onSelectionChanged(selected: Boolean)
        fun onRefresh()
        fun onPlaylistItemClicked(view: View, component: ProgramPlaylistComponent?)
        fun onSeasonSelected(component: ProgramPlaylistComponent, season: Season)
    }
}
