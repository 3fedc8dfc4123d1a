/*
 * Shows a horizontal carousel of listen stories inside the binding's frameLayout. The holder
 * creates one CarouselStoryAdapter and one ContentCarouselView up front and reuses both across
 * binds. Each bind pushes the current text size and the playing flag into the adapter, reattaches
 * the carousel to the frame and then hands it the stories.
 */
package com.obveren.ui.main.tab

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.landing.item.ListenCarouselListingItem
import app.nav.listenlanding.CarouselStoryAdapter
import app.res.LayoutIds
import app.ui.binding.ListenCarouselBinding2
import app.ui.widgets.ContentCarouselView
import com.obveren.ui.main.tab.LandingVH.OnLandingItemClickListener

class ListenCarouselViewHolder(
    private val binding: ListenCarouselBinding2,
    itemClickListener: OnLandingItemClickListener,
) : LandingVH(binding.root) {
    companion object {
        fun getLayoutId() = LayoutIds.item_listen_carousel_listing

        fun create(parent: ViewGroup, itemClickListener: OnLandingItemClickListener): LandingVH {
            val binding = ListenCarouselBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
            return ListenCarouselViewHolder(binding, itemClickListener)
        }
    }

    private val adapter = CarouselStoryAdapter(itemClickListener)
    /**
     * One carousel view per holder, sized MATCH_PARENT by WRAP_CONTENT.
     */
    private val recyclerView = ContentCarouselView(itemView.context).apply {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
    }

    override fun bind(listingItem: ListenCarouselListingItem) {
        // Copied before bindData so the adapter already has the holder's current text size when
        // the stories arrive.
        adapter.textSize = textSize
        adapter.setPlaying(listingItem.isPopularSeries)
        recyclerView.setAdapter(adapter)
        // Clearing the frame first detaches the carousel from the previous bind, because addView
        // throws for a view that already has a parent; the carousel thus stays the only child.
        binding.frameLayout.removeAllViews()
        binding.frameLayout.addView(recyclerView)
        recyclerView.bindData(listingItem.stories)
    }
}
