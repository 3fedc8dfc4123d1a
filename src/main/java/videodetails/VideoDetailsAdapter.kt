/*
 * Drives the video details screen as one list of mixed VideoDetailsItem entries. Each item
 * supplies its layout id, which serves as both the view type and the item id, and it binds itself
 * into the holder. onCreateViewHolder looks up VideoDetailsVH.CREATORS by that view type. Every
 * holder receives one shared holderListener, which sorts click payloads by runtime type and calls
 * the matching ClickListener method. When the adapter is detached, visible players and embeds are
 * stopped or released. Diffing is delegated to each item's isSameItem and isContentSame.
 */
package videodetails

import app.navigation.TextSizeListAdapter
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obveren.content.model.Article
import com.obveren.content.model.Cta
import com.obveren.content.model.EpisodeProgramPlaylistComponent
import com.obveren.content.model.RelatedArticle
import com.obveren.content.model.Season
import com.obveren.content.model.Story
import com.obveren.ui.main.video_details.EmbedVH
import com.obveren.ui.main.video_details.PlayerViewHolder
import com.obveren.ui.main.video_details.VideoDetailsVH
import com.obveren.ui.main.video_details.EpisodePlayerViewHolder as VideoPlayerViewHolder
import com.obveren.ui.main.video_details.WatchProgramPlaylistMoreViewHolder
import com.obveren.ui.main.video_details.WatchProgramPlaylistViewHolder
import app.landing.holders.DividerItem
import app.content.VideoDetailsItem

class VideoDetailsAdapter(
    private val itemClickListener: ClickListener
) :
    TextSizeListAdapter<VideoDetailsItem, RecyclerView.ViewHolder>(
        DIFF_CALLBACK
    ) {
    /**
     * A single instance is shared by every holder. Both when blocks lack an else branch, so a
     * payload whose type is not listed is dropped without a call.
     */
    private val holderListener = object : VideoDetailsVH.OnVideoDetailClick {
        override fun onItemClick(data: Any) {
            when (data) {
                is Season.EpisodeDetail -> {
                    itemClickListener.onEpisodeClick(data)
                }
                is RelatedArticle -> {
                    itemClickListener.onRelatedArticleClick(data)
                }
                is Article.HeroMedia -> {
                    itemClickListener.onHeroMediaClick(data)
                }
                is WatchProgramPlaylistViewHolder.SeasonInfoData -> {
                    // SeasonInfoData carries both the clicked view and the playlist component, and
                    // both are passed on.
                    itemClickListener.onProgramPlaylistClick(data.view, data.component)
                }
                is WatchProgramPlaylistMoreViewHolder.SeasonMoreData -> {
                    // SeasonMoreData is split into its component and season, in that order.
                    itemClickListener.onSeasonMoreClick(data.component, data.season)
                }
                is Story -> {
                    itemClickListener.onStoryClick(data)
                }
                is DividerItem -> {
                    itemClickListener.onDividerClick()
                }
                is Cta -> {
                    itemClickListener.onCtaClick(data)
                }
            }
        }

        override fun onMediaClick(view: View, data: Any, isVideo: Boolean) {
            // Only episodes, stories and related articles forward media clicks. isVideo is passed
            // on unchanged from the holder that raised the click.
            when (data) {
                is Season.EpisodeDetail -> {
                    itemClickListener.onMediaClick(view, data, isVideo)
                }
                is Story -> {
                    itemClickListener.onMediaClick(view, data, isVideo)
                }
                is RelatedArticle -> {
                    itemClickListener.onMediaClick(view, data, isVideo)
                }
            }
        }

        // This callback and the ones after it forward their arguments straight to ClickListener.
        override fun onExpandChanged(isExpand: Boolean) {
            itemClickListener.onExpandChanged(isExpand)
        }

        override fun onVisibilityChanged(isVisible: Boolean) {
            itemClickListener.onVisibilityChanged(isVisible)
        }

        override fun onShowChanged(show: Boolean) {
            itemClickListener.onShowChanged(show)
        }

        override fun onActionClick() {
            itemClickListener.onActionClick()
        }

        override fun onAutoPlayChanged(autoPlay: Boolean) {
            itemClickListener.onAutoPlayChanged(autoPlay)
        }

    }

    // The item id is the item's view type.
    override fun getItemId(position: Int): Long {
        val item = getItem(position)
        // All items of the same type therefore share one id.
        return item.getLayoutId().toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // The layout id chosen here is the key that onCreateViewHolder looks up in CREATORS.
        return getItem(position).getLayoutId()
    }

    fun bindHolder(holder: VideoDetailsVH, position: Int) {
        // The item binds itself and receives textSize. The holder must be the type that CREATORS
        // built for this item's layout id.
        getItem(position).bindItem(holder, textSize)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VideoDetailsVH {
        // Both a missing creator and a creator that returns null fall through to the exception.
        // For example, a layout id absent from CREATORS throws with that id in the message.
        VideoDetailsVH.CREATORS[viewType]?.let { func ->
            func(parent, holderListener)
                ?.let { holder -> return holder }
        }
        throw IllegalArgumentException("Invalid view type: $viewType")
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because onCreateViewHolder returns only VideoDetailsVH or throws.
        bindHolder(holder as VideoDetailsVH, position)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Stops players and releases embeds before the adapter leaves the list, so playback does
        // not go on without a visible list. Holders of other types match no branch.
        for (index in 0 until recyclerView.childCount) {
            // Only children currently attached to the RecyclerView are visited, so holders held in
            // its recycled pool are not stopped here.
            when (val holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(index))) {
                is PlayerViewHolder -> {
                    holder.stopPlayer()
                }
                is VideoPlayerViewHolder -> {
                    holder.stopVideo()
                }
                is EmbedVH -> {
                    holder.release()
                }
            }
        }
        // super is called after the cleanup, once the holders have been handled.
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * Implemented by the screen. Each method receives one payload type that holderListener has
     * already sorted out.
     */
    interface ClickListener {
        fun onStoryClick(story: Story)
        fun onEpisodeClick(episode: Season.EpisodeDetail)
        fun onProgramPlaylistClick(view: View, episodeProgramPlaylistComponent: EpisodeProgramPlaylistComponent)
        fun onHeroMediaClick(heroMedia: Article.HeroMedia)
        fun onRelatedArticleClick(article: RelatedArticle)
        fun onSeasonMoreClick(episodeProgramPlaylistComponent: EpisodeProgramPlaylistComponent, season: Season)
        fun onMediaClick(view: View, data: Any, isVideo: Boolean)
        fun onExpandChanged(isExpand: Boolean)
        fun onVisibilityChanged(isVisible: Boolean)
        fun onCtaClick(cta: Cta)
        fun onShowChanged(show: Boolean)
        fun onActionClick()
        fun onAutoPlayChanged(autoPlay: Boolean)
        fun onDividerClick()
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<VideoDetailsItem>() {
            // The DiffUtil callbacks delegate identity to isSameItem and content equality to
            // isContentSame on the old item.
            override fun areItemsTheSame(oldItem: VideoDetailsItem, newItem: VideoDetailsItem) =
                oldItem.isSameItem(newItem)

            override fun areContentsTheSame(
                oldItem: VideoDetailsItem,
                newItem: VideoDetailsItem
            ): Boolean =
                oldItem.isContentSame(newItem)
        }
    }
}
