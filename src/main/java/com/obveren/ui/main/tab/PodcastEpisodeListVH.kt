/*
 * Shows a podcast's episodes in a nested vertical RecyclerView. One adapter is created per holder
 * and reused across binds. bind gives it the current text size and episode list, and episode taps
 * are turned into calls on the landing click listener.
 */
package com.obveren.ui.main.tab

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.landing.item.PodcastEpisodeItem
import app.nav.listenlanding.PodcastEpisodeAdapter
import app.res.LayoutIds
import app.ui.binding.PodcastEpisodeListBinding
import com.obveren.content.model.Season

class PodcastEpisodeListVH(
    private val binding: PodcastEpisodeListBinding,
    itemClickListener: LandingVH.OnLandingItemClickListener
) : LandingVH(binding.root) {
    companion object {
        fun create(
            parent: ViewGroup,
            itemClickListener: OnLandingItemClickListener
        ): LandingVH {
            val binding =
                PodcastEpisodeListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PodcastEpisodeListVH(binding, itemClickListener)
        }

        private val LAYOUT_ID = LayoutIds.item_podcast_episode_list

        fun getLayoutId() = LAYOUT_ID
    }

    private val adapter = PodcastEpisodeAdapter(PodcastEpisodeClickListener(itemClickListener))

    init {
        binding.list.adapter = adapter
        binding.list.layoutManager = LinearLayoutManager(itemView.context)
    }

    /**
     * The text size is given to the adapter first, then the item's episodes are submitted as the
     * new list.
     */
    override fun bind(item: PodcastEpisodeItem) {
        adapter.textSize = textSize
        adapter.submitList(item.episodes)
    }

    /**
     * Adapts the episode adapter's callbacks. A row tap goes to onDataLoaded with the episode, and
     * a play tap goes to onItemClick with the tapped view, the episode and true.
     */
    class PodcastEpisodeClickListener(private val itemClickListener: OnLandingItemClickListener) :
        PodcastEpisodeAdapter.OnEpisodeClickListener {
        override fun onItemClick(episodeDetail: Season.EpisodeDetail) = itemClickListener.onDataLoaded(episodeDetail)

        override fun onPlayClick(clickedView: View, episodeDetail: Season.EpisodeDetail) =
            itemClickListener.onItemClick(clickedView, episodeDetail, true)
    }
}
