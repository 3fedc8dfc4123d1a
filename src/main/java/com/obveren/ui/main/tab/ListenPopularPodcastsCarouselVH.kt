/*
 * Shows a carousel of popular podcasts by putting a ContentCarouselView, created in code, into the
 * flContent container. A RelatedCarouselAdapter is attached to that carousel view. The carousel
 * view and its adapter are built once per holder. Each bind sets the text size, re-attaches the
 * view and binds the item's stories.
 */
package com.obveren.ui.main.tab

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.landing.carousel.RelatedCarouselAdapter
import app.ui.binding.PodcastCarouselStoryBinding
import app.landing.item.ListenPopularPodcastsCarouselItem
import app.res.LayoutIds
import app.ui.widgets.ContentCarouselView

class ListenPopularPodcastsCarouselVH(
    private val binding: PodcastCarouselStoryBinding,
    itemClickListener: LandingVH.OnLandingItemClickListener
) : BaseItemVH(binding.root, itemClickListener) {
    /**
     * Made in code once per holder, so the same view is detached and re-added on every bind.
     */
    private val storyView = ContentCarouselView(itemView.context)
    private val adapter = RelatedCarouselAdapter(
        itemClickListener
    )

    init {
        // The view wraps its height inside a full-width container.
        storyView.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun bind(item: ListenPopularPodcastsCarouselItem) {
        adapter.textSize = textSize
        storyView.setAdapter(adapter)
        // Clears the container first, because storyView can have only one parent and re-adding a
        // view that is still attached throws.
        binding.flContent.removeAllViews()
        binding.flContent.addView(storyView)
        storyView.bindData(item.stories)
    }

    companion object {
        private val LAYOUT_RES = LayoutIds.item_listen_popular_podcasts_carousel_story_container
        fun create(
            parent: ViewGroup,
            itemClickListener: LandingVH.OnLandingItemClickListener
        ): LandingVH {
            val binding =
                PodcastCarouselStoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ListenPopularPodcastsCarouselVH(binding, itemClickListener)
        }

        fun getLayoutRes() = LAYOUT_RES
    }
}
