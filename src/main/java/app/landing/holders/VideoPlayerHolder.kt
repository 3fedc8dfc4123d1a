/*
 * Holds a video player row: it inflates the player layout and, when constructed, obtains a
 * PlayerViewCache instance for the item view's context. It overrides no bind of its own, and
 * currentUrl starts empty.
 */
package app.landing.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.obveren.ui.main.tab.LandingVH
import com.obveren.ui.main.tab.LandingVH.OnLandingItemClickListener
import app.ui.binding.ItemVideoPlayerBinding
import playback.PlayerViewCache
import app.res.LayoutIds

class VideoPlayerHolder(
    val binding: ItemVideoPlayerBinding,
    private val listener: OnLandingItemClickListener
) :
    LandingVH(binding.root) {

    companion object Factory {

        fun create(parent: ViewGroup, itemClickListener: OnLandingItemClickListener): VideoPlayerHolder {
            val binding = ItemVideoPlayerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return VideoPlayerHolder(binding, itemClickListener)
        }

        fun getViewType(): Int {
            return VIEW_TYPE
        }

        private val VIEW_TYPE = LayoutIds.item_video_player
    }

    /**
     * Obtained through getInstance with this holder's context at construction time.
     */
    private var player: PlayerViewCache = PlayerViewCache.getInstance(itemView.context)
    private var currentUrl: String = ""
}
