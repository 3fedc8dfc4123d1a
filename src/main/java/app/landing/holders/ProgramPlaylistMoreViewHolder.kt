/*
 * Renders the "show more" row under a season of a program playlist. bind keeps the item and shows
 * the expand button only when the season has a next page and nothing is loading, with a progress
 * bar while loading. A tap sends the stored component and season, wrapped in SeasonMoreData, to
 * the shared listener's onDataLoaded.
 */
package app.landing.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.landing.item.WatchProgramPlaylistMoreButtonItem
import app.res.LayoutIds
import app.ui.binding.WatchProgramPlaylistMoreButtonBinding
import com.obveren.content.model.ProgramPlaylistComponent
import com.obveren.content.model.Season
import com.obveren.ui.main.tab.LandingVH

class ProgramPlaylistMoreViewHolder(
    val binding: WatchProgramPlaylistMoreButtonBinding,
    itemClickListener: LandingVH.OnLandingItemClickListener,
) :
    LandingVH(binding.root) {
    /**
     * Null until the first bind; the click handler reads it, so it always reflects the last item
     * bound.
     */
    private var item: WatchProgramPlaylistMoreButtonItem? = null

    init {
        binding.btnExpand.setOnClickListener { onExpandClicked(itemClickListener, it) }
    }

    private fun onExpandClicked(
        itemClickListener: LandingVH.OnLandingItemClickListener,
        it: View?
    ) {
        // A tap before any bind is ignored.
        val item = item ?: return
        itemClickListener.onDataLoaded(SeasonMoreData(item.component, item.season))
    }

    data class SeasonMoreData(val component: ProgramPlaylistComponent, val season: Season)

    override fun bind(item: WatchProgramPlaylistMoreButtonItem) {
        this.item = item
        bindTextSize(textSize, binding.btnExpand)
        with(binding) {
            // For example, a next page that is already loading hides the button and shows the
            // spinner, while a season with no next page that is not loading shows neither.
            btnExpand.isVisible = item.season.isNextPageAvailable && !item.isLoading
            progressBar.isVisible = item.isLoading
        }
    }

    companion object {
        val LAYOUT_ID = LayoutIds.item_watch_program_playlist_more_button

        fun create(
            parent: ViewGroup,
            itemClickListener: LandingVH.OnLandingItemClickListener,
        ): ProgramPlaylistMoreViewHolder {
            val binding = WatchProgramPlaylistMoreButtonBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ProgramPlaylistMoreViewHolder(binding, itemClickListener)
        }
    }
}
