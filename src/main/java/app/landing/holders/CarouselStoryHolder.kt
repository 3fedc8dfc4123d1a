/*
 * Landing holder for a story carousel, built through the Factory's create, which inflates
 * StoryContainerBinding. It makes a StoryCarouselAdapter2 around the click listener and builds a
 * ContentCarouselView in code, sized to match its parent's width and wrap its content height.
 */
package app.landing.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import app.landing.carousel.StoryCarouselAdapter2
import app.res.LayoutIds
import app.ui.binding.StoryContainerBinding
import app.ui.widgets.ContentCarouselView
import com.obveren.ui.main.tab.LandingVH

class CarouselStoryHolder(
    val binding: StoryContainerBinding, itemClickListener: LandingVH.OnLandingItemClickListener
) : LandingVH(binding.root) {
    companion object Factory {
        val layoutId = LayoutIds.item_watch_taxonomy_direction_carousel_story_container
        fun create(
            parent: ViewGroup,
            itemClickListener: LandingVH.OnLandingItemClickListener
        ): LandingVH {
            // attachToParent is false, so the inflated root is not added to parent here; parent
            // only supplies the layout params used while inflating.
            val binding = StoryContainerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CarouselStoryHolder(binding, itemClickListener)
        }
    }

    private val storyAdapter = StoryCarouselAdapter2(itemClickListener)
    private val carousel = ContentCarouselView(itemView.context)
    init {
        carousel.layoutParams = FrameLayout.LayoutParams(
            MATCH_PARENT, WRAP_CONTENT
        )
    }

}
