/*
 * Shows one season of a program playlist: a label, a tappable season name, and the season's
 * episodes in a nested list. init picks a two-column grid on tablets and a single column
 * otherwise, and wires in a SeasonEpisodesAdapter built around the click listener. bind stores the
 * item, applies the text size and submits the episodes.
 */
package com.obveren.ui.main.video_details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.obveren.content.model.EpisodeProgramPlaylistComponent
import com.obveren.ui.main.video_details.VideoDetailsVH.OnVideoDetailClick
import app.ui.binding.ItemWatchProgramPlaylistBinding
import app.content.CarouselItem
import com.obveren.R
import app.ui.isTablet

class WatchProgramPlaylistViewHolder(
        private val binding: ItemWatchProgramPlaylistBinding,
        itemClickListener: OnVideoDetailClick
) : VideoDetailsVH(binding.root) {

    /**
     * Stored by bind so the season tap can send the bound item's component; before the first bind
     * it is null and taps do nothing.
     */
    private var item: CarouselItem? = null
    private val episodesAdapter = SeasonEpisodesAdapter(itemClickListener)
    /**
     * Carries the tapped view to the listener along with the component.
     */
    data class SeasonInfoData(val view: View, val component:EpisodeProgramPlaylistComponent)

    init {
        binding.seasonInfo.setOnClickListener { view ->
            item?.let { itemClickListener.onItemClick(
                SeasonInfoData(view, it.component)
            ) }
        }
        binding.programList.layoutManager = if (itemView.context.isTablet()) {
            GridLayoutManager(itemView.context, 2)
        } else {
            LinearLayoutManager(itemView.context)
        }

        binding.programList.adapter = episodesAdapter
        // Nested scrolling is off so the inner list does not scroll on its own inside the outer
        // list.
        binding.programList.isNestedScrollingEnabled = false
    }

    override fun bind(item: CarouselItem) {
        this.item = item
        bindTextSize(textSize, binding.label, binding.seasonInfo)
        binding.label.text = item.title
        binding.seasonInfo.text = item.season.seasonFullName
        // Set before submitList so newly bound episode rows use this size.
        episodesAdapter.textSize = textSize
        episodesAdapter.submitList(item.season.episodes)
    }

    companion object {
        val layoutId: Int = R.layout.item_watch_program_playlist

        fun create(
                parent: ViewGroup,
                itemClickListener: OnVideoDetailClick
        ): WatchProgramPlaylistViewHolder {
            val binding = ItemWatchProgramPlaylistBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
            )
            return WatchProgramPlaylistViewHolder(binding, itemClickListener)
        }
    }
}
