/*
 * Shows a numbered story carousel inside a frame, using one carousel view built in code and one
 * adapter per holder. Each bind re-attaches the adapter, moves the carousel back into the frame
 * and hands it the stories.
 */
package app.landing.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.landing.carousel.RelatedArticleListAdapter
import app.landing.item.WatchNumberedCarouselItem
import app.res.LayoutIds
import app.ui.binding.NumberedCarouselItemBinding
import app.ui.widgets.ContentCarouselView
import com.obveren.ui.main.tab.LandingVH
import com.obveren.ui.main.tab.LandingVH.OnLandingItemClickListener

class NumberedCarouselVH(
    private val binding: NumberedCarouselItemBinding,
    itemClickListener: OnLandingItemClickListener
) : LandingVH(binding.root) {

    private val carouselAdapter: RelatedArticleListAdapter =
        RelatedArticleListAdapter(itemClickListener)
    private val numberedCarousel: ContentCarouselView = ContentCarouselView(itemView.context)

    init {
        // The carousel is built in code, so its layout params are set here: it fills the frame's
        // width and wraps its height.
        numberedCarousel.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
    }

    override fun bind(item: WatchNumberedCarouselItem) {
        // Set before the adapter is attached and the data bound, so rows created afterwards read
        // this size.
        carouselAdapter.textSize = textSize
        numberedCarousel.setAdapter(carouselAdapter)
        // Clearing the frame detaches the carousel left over from an earlier bind, so adding the
        // same view again does not give it a second parent.
        binding.frame.removeAllViews()
        binding.frame.addView(numberedCarousel)
        numberedCarousel.bindData(item.stories)
    }

    companion object {
        val layoutId: Int = LayoutIds.item_watch_numbered_carousel

        fun create(parent: ViewGroup, itemClickListener: OnLandingItemClickListener): LandingVH {
            val binding = NumberedCarouselItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return NumberedCarouselVH(binding, itemClickListener)
        }
    }
}
