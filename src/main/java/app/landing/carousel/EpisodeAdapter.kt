/*
 * Shows a RecyclerView list of episode rows. onCreateViewHolder builds each row through the
 * holder's Factory and gives it the adapter's click listener. onBindViewHolder hands the item at
 * the position and the adapter's inherited textSize to bindEpisode. Each holder keeps the episode
 * it last bound in a field, and its click handlers read that field, so a recycled row always
 * reports the episode it currently shows. A tap on the row goes to onDataLoaded; a tap on the
 * options icon goes to onItemClick with the clicked view and true.
 */
package app.landing.carousel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.navigation.TextSizeListAdapter
import app.navigation.TextSizeViewHolder
import app.res.LayoutIds
import app.ui.binding.EpisodePlaylistItemBinding
import com.obveren.util.loadUrlImage
import app.ui.setHtmlTextWithSymbols
import app.ui.setTextOrHide
import com.obveren.content.model.Season.EpisodeDetail
import com.obveren.settings.model.TextSize
import com.obveren.ui.main.tab.LandingVH.OnLandingItemClickListener

class EpisodeAdapter(
    private val clickListener: OnLandingItemClickListener
) : TextSizeListAdapter<EpisodeDetail, EpisodeAdapter.EpisodeViewHolder>(EpisodeDetail.DIFF_UTIL) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        return EpisodeViewHolder.FACTORY.create(parent, clickListener)
    }

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindEpisode(item, textSize)
    }

    class EpisodeViewHolder(
        private val binding: EpisodePlaylistItemBinding,
        itemClickListener: OnLandingItemClickListener,
    ) : TextSizeViewHolder(binding.root) {

        /**
         * The listeners are registered once per holder, not on every bind. They read the episode
         * field when a click happens, not when they are registered, so it does not matter that the
         * field is declared below this block. A click before the first bind finds null and does
         * nothing.
         */
        init {
            itemView.setOnClickListener {
                episode?.let { episode ->
                    itemClickListener.onDataLoaded(episode)
                }
            }
            // The options icon passes the clicked icon view itself (it) to onItemClick, not the
            // whole row.
            binding.optionsIcon.setOnClickListener {
                episode?.let { episode ->
                    itemClickListener.onItemClick(it, episode, true)
                }
            }
        }

        private var episode: EpisodeDetail? = null

        fun bindEpisode(episodeDetails: EpisodeDetail, size: TextSize?) {
            // The episode is stored first so that the click handlers see the new item as soon as
            // the row is rebound.
            this.episode = episodeDetails
            // The size is applied to the three text views of the row before their text is set.
            bindTextSize(size, binding.nameText, binding.titleText, binding.watchDurationText)
            binding.nameText.setHtmlTextWithSymbols(episodeDetails.programme?.name)
            binding.titleText.setHtmlTextWithSymbols(episodeDetails.title)
            binding.image.loadUrlImage(episodeDetails.imageUrl)
            binding.watchDurationText.setTextOrHide(episodeDetails.duration)
            // Exactly one of icon and nowPlayingGroup is visible. Both are set on every bind so a
            // recycled row never keeps the previous item's playing state.
            binding.icon.visibility = if (episodeDetails.isProgramVideoPlaying()) View.GONE else View.VISIBLE
            binding.nowPlayingGroup.visibility = if (episodeDetails.isProgramVideoPlaying()) View.VISIBLE else View.GONE
        }

        companion object {
            val FACTORY: Factory = Factory()
            val LAYOUT_RES: Int = LayoutIds.item_episode_program_playlist

            class Factory {
                fun create(
                    parent: ViewGroup,
                    itemClickListener: OnLandingItemClickListener
                ): EpisodeViewHolder {
                    // attachToRoot is false because RecyclerView attaches the row itself. The
                    // parent is passed only so that the inflated root gets its layout params.
                    val binding = EpisodePlaylistItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                    return EpisodeViewHolder(binding, itemClickListener)
                }
            }
        }
    }
}
