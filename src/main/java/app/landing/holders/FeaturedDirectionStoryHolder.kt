/*
 * Provides a landing-list view holder for a featured direction story. The companion factory
 * inflates the layout and wraps it, and the root view and click listener are handed to
 * BaseStoryViewHolder. The constructor also sets up two grid carousels, but only on tablets. Every
 * adapter built here shares the holder's click listener.
 */
package app.landing.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.landing.carousel.StoryCarouselAdapter
import app.landing.carousel.WatchDirectionCarouselAdapter
import app.res.LayoutIds
import app.ui.UiUtils
import app.ui.binding.WatchFeaturedDirectionStoryBinding
import app.ui.widgets.ContentCarouselView
import com.obveren.ui.main.tab.LandingVH

class FeaturedDirectionStoryHolder(
    private val binding: WatchFeaturedDirectionStoryBinding,
    itemClickListener: LandingVH.OnLandingItemClickListener,
) : BaseStoryViewHolder(binding.root, itemClickListener) {

    private val firstAdapter = StoryCarouselAdapter(itemClickListener)
    private val secondAdapter = StoryCarouselAdapter(itemClickListener)
    /**
     * Each GridLayoutManager is owned by exactly one RecyclerView, because a layout manager cannot
     * be attached to two at once. That is why the two column counts get separate instances.
     */
    private val twoColumnLayout: GridLayoutManager = GridLayoutManager(itemView.context, 2)
    private val fiveColumnLayout: GridLayoutManager = GridLayoutManager(itemView.context, 5)
    private val headerAdapter: WatchDirectionCarouselAdapter = WatchDirectionCarouselAdapter(itemClickListener)
    private val headerView: ContentCarouselView = ContentCarouselView(itemView.context)
    /**
     * Read once at construction, so this holder keeps its tablet or phone wiring for its whole
     * life.
     */
    private val isTablet: Boolean = UiUtils.isTablet(itemView.context)



    init {
        // Full width with wrapped height, given as FrameLayout params so the view can sit in a
        // FrameLayout parent.
        headerView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // On phones neither carousel gets a layout manager or adapter here. The safe calls skip
        // any carousel view the inflated layout lacks.
        if (isTablet) {
            binding.secondaryCarousel?.apply {
                layoutManager = twoColumnLayout
                adapter = firstAdapter
            }
            binding.carousel?.apply {
                layoutManager = fiveColumnLayout
                adapter = secondAdapter
            }
        }
    }

    /**
     * Returns a single-element list holding the story image.
     */
    fun getTransitionViews() = listOf(binding.image)

    companion object Factory {

        private val layoutId = LayoutIds.item_watch_featured_direction_story

        fun create(
            parent: ViewGroup,
            itemClickListener: LandingVH.OnLandingItemClickListener,
        ): LandingVH {
            // Passing false for attachToParent leaves attaching to RecyclerView, which adds holder
            // views itself.
            val v = WatchFeaturedDirectionStoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return FeaturedDirectionStoryHolder(v, itemClickListener)
        }

        fun getLayoutId() = layoutId
    }

}
