/*
 * Renders the header above a podcast episode list: a label and a season name. Tapping the season
 * sends a SeasonClickEvent through the landing listener; the event carries the tapped view and the
 * bound component.
 */
package com.obveren.ui.main.tab

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.landing.item.PodcastEpisodeListingHeaderItem
import app.res.LayoutIds
import app.res.StringIds
import app.ui.binding.PodcastEpisodeHeaderBinding
import app.ui.setHtmlTextWithSymbols
import com.obveren.content.model.ProgramPlaylistComponent

class PodcastEpisodeHeaderVH(
    private val binding: PodcastEpisodeHeaderBinding,
    private val itemClickListener: LandingVH.OnLandingItemClickListener,
) : LandingVH(binding.root) {
    companion object {
        fun create(
            parent: ViewGroup,
            itemClickListener: OnLandingItemClickListener
        ): LandingVH {
            val binding =
                PodcastEpisodeHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PodcastEpisodeHeaderVH(binding, itemClickListener)
        }

        private val LAYOUT_ID = LayoutIds.item_podcast_episode_listing_header
        fun getLayoutId() = LAYOUT_ID
    }

    /**
     * Set in bind; until the first bind, season taps are ignored.
     */
    private var currentItem: PodcastEpisodeListingHeaderItem? = null

    init {
        binding.season.setOnClickListener {
            onSeasonClick(it)
        }
    }

    private fun onSeasonClick(view: View) {
        currentItem?.let {
            itemClickListener.onDataLoaded(
                SeasonClickEvent(
                    view,
                    it.component
                )
            )
        }
    }

    override fun bind(item: PodcastEpisodeListingHeaderItem) {
        currentItem = item
        with(binding) {
            super.bindTextSize(textSize, label, season)
            // The label is visible only when the component's labelDisplay flag is set. Its text
            // falls back to the latest_episode string when the component label is null or empty.
            label.visibility = if (item.component.labelDisplay) View.VISIBLE else View.GONE
            (
                    if (item.component.label.isNullOrEmpty()) {
                        itemView.context.getString(StringIds.latest_episode)
                    } else {
                        item.component.label.toString()
                    }).also { label.setHtmlTextWithSymbols(it) }

            season.setHtmlTextWithSymbols(item.seasonFullName)
        }
    }

    /**
     * Event passed through onDataLoaded so the host knows which view was tapped and for which
     * playlist component.
     */
    data class SeasonClickEvent(val view: View, val component: ProgramPlaylistComponent)
}
