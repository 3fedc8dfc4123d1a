/*
 * Shows an item's stories in a ContentCarouselView inside one row of the details list. Each holder
 * creates a single adapter and a single carousel view and reuses them across binds. Each bind
 * reattaches the adapter, puts the carousel back into the frame and then hands it the stories.
 * Taps go through the adapter, which got the listener when it was created.
 */
package com.obveren.ui.main.video_details

import videodetails.RelatedCarouselAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.binding.NumberedCarouselItemBinding
import app.content.WatchNumberedCarouselItem
import app.res.LayoutIds
import app.ui.widgets.ContentCarouselView

/**
 * [VideoDetailsVH]
 * that shows the stories of a [WatchNumberedCarouselItem] in a
 * [ContentCarouselView] fed by a [RelatedCarouselAdapter].
 */
class NumberedCarouselViewHolder(
    val binding: NumberedCarouselItemBinding,
    itemClickListener: VideoDetailsVH.OnVideoDetailClick
) : VideoDetailsVH(binding.root) {
    companion object {
        val layoutRes = LayoutIds.item_watch_numbered_carousel

        fun create(
            parent: ViewGroup,
            itemClickListener: VideoDetailsVH.OnVideoDetailClick
        ): NumberedCarouselViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return NumberedCarouselViewHolder(
                NumberedCarouselItemBinding.inflate(inflater, parent, false),
                itemClickListener
            )
        }
    }

    private val adapter = RelatedCarouselAdapter(itemClickListener)
    /**
     * The carousel is built in code with match-parent width and wrap-content height, so it spans
     * the frame and sizes to its content.
     */
    private val carouselView = ContentCarouselView(itemView.context).apply {
        layoutParams =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(item: WatchNumberedCarouselItem) {
        // Recycling & rebinding; the adapter got the listener when it was created
        carouselView.setAdapter(adapter)
        binding.frame.run {
            // On a rebind the carousel is still a child of the frame, and Android throws if a view
            // that already has a parent is added again, so the frame is cleared first.
            removeAllViews()
            addView(carouselView)
        }
        carouselView.bindData(item.stories)
    }
}
