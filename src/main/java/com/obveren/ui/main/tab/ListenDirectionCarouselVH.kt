/*
 * Shows a secondary carousel of stories by putting a ContentCarouselView, created in code, into
 * the flContent container. The carousel view and its StoryAdapter are made once per holder. Each
 * bind updates the adapter's text size, re-attaches the carousel to the container and hands it the
 * item's stories.
 */
package com.obveren.ui.main.tab

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.landing.carousel.StoryAdapter
import app.ui.binding.ItemListenDirectionCarouselStoryContainerBinding
import app.landing.item.SecondaryListenDirectionCarouselItem
import app.res.LayoutIds
import app.ui.widgets.ContentCarouselView

class ListenDirectionCarouselVH(
    private val binding: ItemListenDirectionCarouselStoryContainerBinding,
    itemClickListener: LandingVH.OnLandingItemClickListener
) : BaseItemVH(binding.root, itemClickListener) {
    /**
     * Made in code rather than inflated, so its layout params have to be set by hand in init.
     */
    private val storyView = ContentCarouselView(itemView.context)
    private val adapter = StoryAdapter(
        itemClickListener
    )

    init {
        // FrameLayout params fill the container's width and let the height wrap the carousel's
        // content.
        storyView.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun bind(item: SecondaryListenDirectionCarouselItem) {
        adapter.textSize = textSize
        storyView.setAdapter(adapter)
        // A view may have only one parent, and adding storyView again while it is still a child
        // throws IllegalStateException, so the container is cleared first.
        binding.flContent.removeAllViews()
        binding.flContent.addView(storyView)
        // Data is bound last, after the adapter and its text size are in place.
        storyView.bindData(item.stories)
    }

    companion object {
        private val LAYOUT_RES = LayoutIds.item_listen_direction_carousel_story_container
        fun create(
            parent: ViewGroup,
            itemClickListener: LandingVH.OnLandingItemClickListener
        ): LandingVH {
            val binding =
                ItemListenDirectionCarouselStoryContainerBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            return ListenDirectionCarouselVH(binding, itemClickListener)
        }

        fun getLayoutRes() = LAYOUT_RES
    }
}
