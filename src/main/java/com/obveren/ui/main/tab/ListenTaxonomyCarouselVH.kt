/*
 * Shows the stories of a listen taxonomy item in a carousel, leaving out a number of leading
 * stories. Each bind re-attaches one reused carousel to the frame and gives it the adapter again.
 * It then either fills the carousel or empties the frame when nothing remains after the skip.
 */
package com.obveren.ui.main.tab

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.binding.ListenTaxonomyCarouselBinding
import app.landing.item.ListenTaxonomyCarousel as ListenTaxonomyCarouselItem
import app.nav.listenlanding.ListenTaxonomyAdapter
import app.res.LayoutIds
import app.ui.AppUtils
import app.ui.widgets.ContentCarouselView

class ListenTaxonomyCarouselVH(
    private val binding: ListenTaxonomyCarouselBinding,
    itemClickListener: LandingVH.OnLandingItemClickListener
) :
    LandingVH(binding.root) {
    companion object {
        val layoutId = LayoutIds.item_listen_taxonomy_carousel

        fun create(
            parent: ViewGroup,
            itemClickListener: LandingVH.OnLandingItemClickListener
        ): LandingVH {
            return ListenTaxonomyCarouselVH(
                ListenTaxonomyCarouselBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ), itemClickListener
            )
        }
    }

    private val adapter = ListenTaxonomyAdapter(itemClickListener)
    private val carousel = ContentCarouselView(itemView.context)
    /**
     * Read once when the holder is created, so every later bind uses the orientation the holder
     * was built in.
     */
    val orientation = itemView.context.resources.configuration.orientation

    init {
        carousel.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
    }

    override fun bind(item: ListenTaxonomyCarouselItem) {
        adapter.textSize = textSize
        carousel.setAdapter(adapter)
        // Clearing first keeps the frame to a single child, since the same carousel instance is
        // added on every bind.
        binding.flContent.removeAllViews()
        binding.flContent.addView(carousel)

        val context = itemView.context
        // The number of leading stories skipped depends on device type and orientation
        if (AppUtils.isTablet(context)) {
            // On a tablet, portrait skips 3 leading stories and landscape skips 5; with 4 stories
            // in landscape none remain, so the frame is emptied and no carousel shows.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                val stories = item.stories.drop(3)
                if (stories.isNotEmpty()) {
                    carousel.bindData(stories)
                } else {
                    binding.flContent.removeAllViews()
                }
            } else {
                val stories = item.stories.drop(5)
                if (stories.isNotEmpty()) {
                    carousel.bindData(stories)
                } else {
                    binding.flContent.removeAllViews()
                }
            }
        } else {
            // Phones skip only the first story, so a single-story item leaves the frame empty.
            val stories = item.stories.drop(1)
            if (stories.isNotEmpty()) {
                carousel.bindData(stories)
            } else {
                binding.flContent.removeAllViews()
            }
        }
    }
}
