/*
 * Provides a view holder for a featured story: the factory inflates the layout without attaching
 * it, and the image view is exposed for shared transitions.
 */
package app.landing.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import app.res.LayoutIds
import app.ui.binding.WatchFeaturedStoryBinding
import com.obveren.ui.main.tab.LandingVH

class FeaturedStoryHolder(
    private val binding: WatchFeaturedStoryBinding,
    itemClickListener: LandingVH.OnLandingItemClickListener,
) : BaseStoryViewHolder(binding.root, itemClickListener){

    fun getTransitionViews()= listOf(binding.ivImage)

    companion object Factory {
        private val layoutId = LayoutIds.item_watch_featured_story

        fun create(
            parent: ViewGroup,
            itemClickListener: LandingVH.OnLandingItemClickListener,
        ): LandingVH {
            // The view is not attached here because RecyclerView adds holder views to the parent
            // itself.
            val v = WatchFeaturedStoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return FeaturedStoryHolder(v, itemClickListener)
        }

        fun getLayoutId() = layoutId
    }

}
