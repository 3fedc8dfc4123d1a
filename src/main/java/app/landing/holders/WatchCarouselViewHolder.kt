/*
 * Sets up a horizontal, center-snapping list backed by a WatchCarouselAdapter that receives the
 * landing click listener. The holder keeps no item state of its own. The adapter, layout manager
 * and snap helper are created once per holder in the constructor.
 */
package app.landing.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.landing.carousel.WatchCarouselAdapter
import app.res.LayoutIds
import app.ui.CenterSnapHelper
import app.ui.binding.ItemWatchCarouselListingBinding
import com.obveren.ui.main.tab.LandingVH

class WatchCarouselViewHolder(
    private val binding: ItemWatchCarouselListingBinding,
    itemClickListener: LandingVH.OnLandingItemClickListener
) : LandingVH(binding.root) {
    private val adapter = WatchCarouselAdapter(itemClickListener)

    init {
        val context = itemView.context
        val snapHelper = CenterSnapHelper()
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.listView.layoutManager = layoutManager
        binding.listView.adapter = adapter
        snapHelper.attachToRecyclerView(binding.listView)
    }

    companion object {
        val layoutId: Int = LayoutIds.item_watch_carousel_listing

        fun create(
            parent: ViewGroup,
            itemClickListener: LandingVH.OnLandingItemClickListener
        ): LandingVH {
            // attachToParent is false because the RecyclerView adds the holder's view itself. The
            // parent is passed only so the root's layout params are built for it.
            val binding = ItemWatchCarouselListingBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return WatchCarouselViewHolder(binding, itemClickListener)
        }
    }
}
