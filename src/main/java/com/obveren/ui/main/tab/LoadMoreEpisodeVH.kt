/*
 * Shows a load-more control at the end of a podcast season's episode list, hiding the whole row
 * when the selected season has no further page. It swaps between a progress indicator and the
 * button according to the item's loading flag. A tap sends the season and component back through
 * the landing click listener.
 */
package com.obveren.ui.main.tab

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obveren.content.model.Component
import com.obveren.content.model.Season
import app.ui.binding.PodcastLoadMoreEpisodeButtonBinding
import app.landing.item.PodcastLoadMoreEpisodeButtonItem
import com.obveren.R

class LoadMoreEpisodeVH(
    private val binding: PodcastLoadMoreEpisodeButtonBinding,
    itemClickListener: LandingVH.OnLandingItemClickListener
) : LandingVH(binding.root) {

    /**
     * Holds the last bound item so the click listener from init always sends current data; it is
     * null before the first bind.
     */
    private var item: PodcastLoadMoreEpisodeButtonItem? = null

    init {
        binding.btLoadMore.setOnClickListener {
            item?.let { item ->
                itemClickListener.onDataLoaded(
                    LoadMoreEpisodeEvent(season = item.selectedSeason, component = item.component)
                )
            }
        }
    }

    override fun bind(item: PodcastLoadMoreEpisodeButtonItem) {
        this.item = item
        // Hides the root view entirely, so an item whose season has no next page takes no space,
        // whatever isLoading says.
        binding.root.visibility =
            if (item.selectedSeason.isNextPageAvailable) View.VISIBLE else View.GONE
        // The progress bar and the button are mutually exclusive: with isLoading true the spinner
        // shows and the button is gone, which blocks repeat taps until the item is rebound with
        // isLoading false.
        binding.pbLoading.visibility =
            if (item.isLoading) View.VISIBLE else View.GONE
        binding.btLoadMore.visibility =
            if (!item.isLoading) View.VISIBLE else View.GONE
    }

    companion object Factory {

        private val LAYOUT_ID = R.layout.item_podcast_load_more_episode_button

        fun getLayoutId(): Int = LAYOUT_ID

        fun create(
            parent: ViewGroup,
            itemClickListener: LandingVH.OnLandingItemClickListener
        ): LandingVH {
            val binding = PodcastLoadMoreEpisodeButtonBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return LoadMoreEpisodeVH(binding, itemClickListener)
        }
    }

    /**
     * Event passed to onDataLoaded naming which season and which component need their next page.
     */
    data class LoadMoreEpisodeEvent(
        val season: Season,
        val component: Component
    )

}
