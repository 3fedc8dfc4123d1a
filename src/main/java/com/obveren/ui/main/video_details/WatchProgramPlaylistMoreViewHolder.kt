/*
 * Shows the load-more control under a season's episode list. bind stores the item and switches
 * between the expand button and a progress bar. A tap on the button sends the stored component and
 * season to the click listener as SeasonMoreData.
 */
package com.obveren.ui.main.video_details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.obveren.content.model.EpisodeProgramPlaylistComponent
import com.obveren.content.model.Season
import com.obveren.ui.main.video_details.VideoDetailsVH.OnVideoDetailClick
import app.ui.binding.WatchProgramPlaylistMoreButtonBinding
import app.content.EpisodeSeasonMoreButtonItem
import com.obveren.R

class WatchProgramPlaylistMoreViewHolder(
    private val binding: WatchProgramPlaylistMoreButtonBinding,
    itemClickListener: OnVideoDetailClick
) : VideoDetailsVH(binding.root) {

    /**
     * Null until the first bind, so a tap before then sends nothing.
     */
    private var item: EpisodeSeasonMoreButtonItem? = null

    init {
        binding.btnExpand.setOnClickListener {
            item?.let {
                itemClickListener.onItemClick(
                    SeasonMoreData(it.component, it.season)
                )
            }
        }
    }

    /**
     * Payload for the listener, telling it which playlist component and which season the tap
     * belongs to.
     */
    data class SeasonMoreData(
        val component: EpisodeProgramPlaylistComponent,
        val season: Season
    )

    override fun bind(item: EpisodeSeasonMoreButtonItem) {
        this.item = item
        binding.btnExpand.isVisible = item.season.isNextPageAvailable && !item.isLoading
        binding.progressBar.isGone = !item.isLoading
    }

    companion object {
        val layoutId: Int = R.layout.item_watch_program_playlist_more_button

        fun create(
            parent: ViewGroup,
            itemClickListener: OnVideoDetailClick
        ): WatchProgramPlaylistMoreViewHolder {
            val binding = WatchProgramPlaylistMoreButtonBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return WatchProgramPlaylistMoreViewHolder(binding, itemClickListener)
        }
    }
}
