/*
 * Shows item.stories in a horizontal, center-snapping list and, on each bind, scrolls it to the
 * position the adapter reports as its middle. The list is set up once in the constructor; bind
 * only sets the text size, submits data and repositions.
 */
package app.landing.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.landing.carousel.StoryListAdapter
import app.landing.item.ListenNumberedCarouselListingItem
import app.res.LayoutIds
import app.ui.CenterSnapHelper
import app.ui.binding.WatchProgramCarouselBinding
import com.obveren.ui.main.tab.LandingVH

class ListingCarouselViewHolder(
    private val binding: WatchProgramCarouselBinding,
    itemClickListener: LandingVH.OnLandingItemClickListener
) : LandingVH(binding.root) {
    private val adapter = StoryListAdapter(itemClickListener)

    init {
        val context = itemView.context
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val snapHelper = CenterSnapHelper()
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        snapHelper.attachToRecyclerView(binding.recyclerView)
    }

    override fun bind(item: ListenNumberedCarouselListingItem) {
        adapter.textSize = textSize
        adapter.submitList(item.stories)
        // Rebinds every row, so rows showing unchanged items still pick up the textSize set above.
        adapter.notifyDataSetChanged()
        // The scroll target is read from the adapter only after the new list and the refresh have
        // been handed to it.
        binding.recyclerView.scrollToPosition(adapter.getMiddlePosition())
    }

    companion object {
        val layoutId: Int = LayoutIds.item_watch_program_carousel_listing

        fun create(
            parent: ViewGroup,
            itemClickListener: LandingVH.OnLandingItemClickListener
        ): LandingVH {
            val binding = WatchProgramCarouselBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ListingCarouselViewHolder(binding, itemClickListener)
        }
    }
}
