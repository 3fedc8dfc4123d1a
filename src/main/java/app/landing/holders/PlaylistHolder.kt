/*
 * Binds a season playlist card: a label, the season's full name and a nested episode list driven
 * by EpisodeAdapter. The nested list's layout manager is chosen once at construction, a two-column
 * grid on tablets and a single column otherwise. Its nested scrolling is turned off. Tapping the
 * season name sends the listener a SeasonInfoData carrying the tapped view and the bound item's
 * component through onDataLoaded.
 */
package app.landing.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.landing.carousel.EpisodeAdapter
import com.obveren.content.model.ProgramPlaylistComponent
import com.obveren.ui.main.tab.LandingVH
import com.obveren.ui.main.tab.LandingVH.OnLandingItemClickListener
import app.ui.binding.ItemWatchProgramPlaylistBinding
import app.landing.item.WatchProgramPlaylistItem
import app.res.LayoutIds
import app.ui.AppUtils
import app.ui.setHtmlTextWithSymbols

class PlaylistHolder(val binding: ItemWatchProgramPlaylistBinding, itemClickListener: OnLandingItemClickListener) :
    LandingVH(binding.root) {

    companion object Factory {

        fun create(parent: ViewGroup, itemClickListener: OnLandingItemClickListener): PlaylistHolder {
            val binding = ItemWatchProgramPlaylistBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PlaylistHolder(binding, itemClickListener)
        }

        fun getViewType(): Int {
            return VIEW_TYPE
        }

        private val VIEW_TYPE = LayoutIds.item_watch_program_playlist
    }

    /**
     * One adapter per holder, kept across binds; each bind replaces its contents through
     * submitList.
     */
    private val adapter = EpisodeAdapter(itemClickListener)

    init {
        binding.seasonInfo.setOnClickListener { view ->
            item?.let { itemClickListener.onDataLoaded(SeasonInfoData(view, it.component)) }
        }
        if (AppUtils.isTablet(itemView.context)) {
            binding.programList.layoutManager = GridLayoutManager(itemView.context, 2)
        } else {
            binding.programList.layoutManager = LinearLayoutManager(itemView.context)
        }
        binding.programList.adapter = adapter
        binding.programList.isNestedScrollingEnabled = false
    }

    private var item: WatchProgramPlaylistItem? = null

    override fun bind(item: WatchProgramPlaylistItem) {
        this.item = item
        bindTextSize(textSize, binding.label, binding.seasonInfo)
        binding.label.setHtmlTextWithSymbols(item.title)
        binding.seasonInfo.setHtmlTextWithSymbols(item.season.seasonFullName)
        // The holder's text size is handed to the adapter before the new episode list is
        // submitted.
        adapter.textSize = textSize
        adapter.submitList(item.season.episodes)
    }

    /**
     * Pairs the tapped view with the playlist component so the listener receives both in one
     * object.
     */
    data class SeasonInfoData(val view: View, val component: ProgramPlaylistComponent)

}
