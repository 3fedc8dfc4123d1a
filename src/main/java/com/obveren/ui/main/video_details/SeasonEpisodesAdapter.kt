/*
 * Lists a season's episodes in rows whose text size follows a size held by the adapter. The
 * adapter diffs lists with the episode type's DIFF_UTIL. It creates holders that all report to one
 * click listener and passes its current textSize into every bind. Each holder remembers the
 * episode it last bound: a tap on the row sends it to onItemClick, and a tap on the options icon
 * sends it to onMediaClick. A row shows either the play icon or the now-playing group, depending
 * on isVideoPlaying.
 */
package com.obveren.ui.main.video_details

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.navigation.TextSizeListAdapter
import app.navigation.TextSizeViewHolder
import com.obveren.R
import com.obveren.content.model.Season
import com.obveren.settings.model.TextSize
import app.ui.binding.EpisodePlaylistItemBinding
import app.ui.inflateView
import com.obveren.util.loadUrlImage
import app.ui.setHtmlTextWithSymbols
import app.ui.setTextOrHide

internal class SeasonEpisodesAdapter(
    private val clickListener: VideoDetailsVH.OnVideoDetailClick
) : TextSizeListAdapter<Season.EpisodeDetail, SeasonEpisodesAdapter.EpisodeVH>(Season.EpisodeDetail.DIFF_UTIL) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeVH {
        return EpisodeVH.create(parent, clickListener)
    }

    override fun onBindViewHolder(holder: EpisodeVH, position: Int) {
        // textSize is read at bind time, so rows bound after a change use the new size.
        holder.bind(getItem(position), textSize)
    }

    internal class EpisodeVH(
        view: View,
        itemClickListener: VideoDetailsVH.OnVideoDetailClick
    ) : TextSizeViewHolder(view) {
        /**
         * Null until the first bind, so taps before that are ignored.
         */
        private var episode: Season.EpisodeDetail? = null
        private val binding = EpisodePlaylistItemBinding.bind(view)

        init {
            itemView.setOnClickListener {
                episode?.let {
                    itemClickListener.onItemClick(it)
                }
            }
            // The listener receives the tapped icon view itself, together with the episode and the
            // flag true.
            binding.optionsIcon.setOnClickListener { view ->
                episode?.let {
                    itemClickListener.onMediaClick(view, it, true)
                }
            }
        }

        fun bind(episodeDetails: Season.EpisodeDetail, size: TextSize?) {
            episode = episodeDetails
            // The size may be null; it is handed to bindTextSize unchanged for the three text
            // views.
            bindTextSize(size, binding.nameText, binding.titleText, binding.watchDurationText)
            binding.nameText.setHtmlTextWithSymbols(episodeDetails.programme?.name)
            binding.titleText.setHtmlTextWithSymbols(episodeDetails.title)
            binding.image.loadUrlImage(episodeDetails.imageUrl, true)
            binding.watchDurationText.setTextOrHide(episodeDetails.duration)
            // These two lines keep exactly one of the play icon and the now-playing group visible
            // for each episode.
            binding.icon.isVisible = !episodeDetails.isVideoPlaying()
            binding.nowPlayingGroup.isVisible = episodeDetails.isVideoPlaying()
        }

        companion object {
            fun create(
                parent: ViewGroup,
                itemClickListener: VideoDetailsVH.OnVideoDetailClick
            ): EpisodeVH {
                return EpisodeVH(parent.inflateView(R.layout.item_episode_program_playlist),
                    itemClickListener
                )
            }
        }
    }
}
