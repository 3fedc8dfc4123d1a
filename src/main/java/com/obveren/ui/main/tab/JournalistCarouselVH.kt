/*
 * Shows a horizontally scrolling list of authors inside the landing list. The constructor wires a
 * width-sizing layout manager and an AuthorListAdapter to the inner RecyclerView. Item taps go to
 * the landing listener as onDataLoaded(author), and avatar taps go as onShareClick(author.id).
 * bind turns off measurement caching, registers a scroll listener that forces relayout, and
 * submits the authors. createViewHolder inflates the carousel layout.
 */
package com.obveren.ui.main.tab

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.AuthorListAdapter
import app.landing.item.JournalistCarousel as JournalistCarouselItem
import app.res.LayoutIds
import app.ui.AppUtils
import app.ui.binding.CarouselBinding
import com.obveren.content.model.Author

class JournalistCarouselVH(
    private val binding: CarouselBinding,
    private val clickListener: LandingVH.OnLandingItemClickListener
) : LandingVH(binding.root) {

    private val layoutManager = object : LinearLayoutManager(itemView.context, HORIZONTAL, false) {

        // Item width as a share of the list width: 40% on tablets, otherwise by list width
        override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
            if (AppUtils.isTablet(itemView.context)) {
                lp.width = width / 100 * 40
            } else {
                var widthPercent = 70
                // Non-tablet widths below 1080 use 70%. Because the code divides before it
                // multiplies, a width of 1250 gives 12 * 78 = 936, so the remainder is dropped.
                if (width >= 1080 && width < 1440) widthPercent = 78 else if (width >= 1440) widthPercent =
                    75
                lp.width = width / 100 * widthPercent
            }
            // Returning true makes RecyclerView keep the params just mutated instead of generating
            // new ones.
            return true
        }
    }

    private val adapter = AuthorListAdapter(object : AuthorListAdapter.OnAuthorClickListener {
        override fun onItemClick(author: Author) {
            clickListener.onDataLoaded(author)
        }

        override fun onAvatarClick(author: Author) {
            clickListener.onShareClick(author.id)
        }
    })

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Relays out on every scroll-state change so item widths are computed again from the
            // current list width.
            layoutManager.requestLayout()
        }
    }

    override fun bind(journalistCarousel: JournalistCarouselItem) {
        // With caching off, children are measured again and pick up the widths set above.
        layoutManager.isMeasurementCacheEnabled = false
        // Removing before adding keeps repeated binds from registering the same listener more than
        // once.
        binding.recyclerView.removeOnScrollListener(scrollListener)
        binding.recyclerView.addOnScrollListener(scrollListener)
        adapter.textSize = textSize
        adapter.submitList(journalistCarousel.authors)
    }

    companion object {

        /**
         * The view type is the layout id itself.
         */
        val viewType: Int
            get() = layoutId

        private val layoutId = LayoutIds.item_journalist_carousel

        fun createViewHolder(
            parent: ViewGroup,
            onItemClickListener: LandingVH.OnLandingItemClickListener
        ): LandingVH {
            val binding = CarouselBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return JournalistCarouselVH(binding, onItemClickListener)
        }

    }

    init {
        binding.recyclerView.run {
            // The qualified this selects the holder's own fields rather than RecyclerView's
            // layoutManager and adapter properties.
            layoutManager = this@JournalistCarouselVH.layoutManager
            adapter = this@JournalistCarouselVH.adapter
        }
    }

}
