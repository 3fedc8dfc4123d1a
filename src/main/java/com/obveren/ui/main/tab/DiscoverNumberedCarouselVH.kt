/*
 * Shows a discover item's related articles in a horizontal carousel that snaps one item into place
 * at a time. On each snap the item leaving the snap point is scaled down and the one arriving is
 * scaled up. The arriving item's index within the article list is reported to the landing listener
 * and stored on the bound item. bindItem later uses that stored index to scroll back to the same
 * article. The layout manager and snap helper used here are inherited from
 * CarouselThirdViewHolder, and bind defers its work with a post so it runs after the current pass.
 */
package com.obveren.ui.main.tab

import android.animation.Animator
import android.animation.AnimatorInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obveren.ui.main.tab.LandingVH.OnLandingItemClickListener
import com.obveren.util.SnapOnScrollListener
import com.obveren.util.attachSnapHelper
import app.ui.binding.ItemDiscoverNumberedCarouselBinding
import app.landing.item.CarouselThirdViewHolder
import app.landing.item.DiscoverNumberedCarouselItem
import app.res.AnimatorIds
import app.res.DimenResources
import app.res.LayoutIds
import app.nav.listenlanding.NumberedArticleAdapter
import com.obveren.content.model.RelatedArticle
import app.ui.AppUtils

/**
 * View holder representing DiscoverNumberedCarouselItem
 */
class DiscoverNumberedCarouselVH(
    private val binding: ItemDiscoverNumberedCarouselBinding,
    private val landingItemListener: OnLandingItemClickListener
) : CarouselThirdViewHolder(binding.root) {

    /**
     * Built once per holder and reused across binds, so each bind replaces the list through
     * submitList.
     */
    private val adapter: NumberedArticleAdapter = NumberedArticleAdapter(landingItemListener)
    /**
     * Stays null until the first posted bindItem runs, so snaps before then animate the views but
     * report and store no position.
     */
    private var currentItem: DiscoverNumberedCarouselItem? = null

    private val context = itemView.context
    /**
     * One animator instance serves every snap, so setTarget moves it to the new view and only one
     * view scales in at a time.
     */
    private val showAnimator: Animator =
        AnimatorInflater.loadAnimator(context, AnimatorIds.scale_in)
    private val hideAnimator: Animator =
        AnimatorInflater.loadAnimator(context, AnimatorIds.scale_out)

    init {
        with(binding) {
            discoverNumberedStoryList.adapter = adapter
            discoverNumberedStoryList.layoutManager = layoutManager
            discoverNumberedStoryList.attachSnapHelper(
                snapHelper,
                SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL,
                object : SnapOnScrollListener.OnSnapPositionChangeListener {
                    // Either view may be null, for example on the first snap when nothing was
                    // snapped before, so each side is handled separately.
                    override fun onSnapped(previousView: View?, currentView: View?) {
                        previousView?.let {
                            hideAnimator.setTarget(it)
                            hideAnimator.start()
                        }
                        currentView?.let {
                            showAnimator.setTarget(it)
                            showAnimator.start()
                            currentItem?.let { discoverItem ->
                                // The carousel repeats its items, so map the adapter position back into the list
                                val index = layoutManager.getPosition(it) % adapter.currentList.size
                                // This runs on every snap, not only on a tap, so the listener
                                // hears about each settled position.
                                landingItemListener.onPositionClick(discoverItem.componentId, index)
                                // Saved on the item so a later bindItem of the same item can
                                // restore this position.
                                discoverItem.scrollingPosition = index
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * The width of a fully scaled item: base width plus the extra from the scale factor, e.g. 200
     * px at factor 1.1 gives 200 + 20 = 220.
     */
    override val itemWidth: Int get() {
        val storyWidth = AppUtils.getDimensionPixelSize2(
            context, DimenResources.horizontal_carousel_trending_width_big
        )
        return storyWidth + (storyWidth * (AppUtils.getFloatResource(
            context,
            DimenResources.carousel_item_scale_factor
        ) - 1)).toInt()
    }

    override fun bind(item: DiscoverNumberedCarouselItem) {
        // Posting delays bindItem until the view's queue runs, so the holder's state changes after
        // bind returns.
        itemView.post { bindItem(item) }
    }

    private fun bindItem(item: DiscoverNumberedCarouselItem) {
        currentItem = item
        // Any article that is not a RelatedArticle is dropped before it reaches the adapter.
        adapter.submitList(item.articles.filterIsInstance<RelatedArticle>())
        // Scales up whichever view sits at the snap point now, since no snap event has to happen
        // for it.
        snapHelper.findSnapView(layoutManager)?.let {
            showAnimator.setTarget(it)
            showAnimator.start()
        }
        // Starts from the adapter's middle position and adds the saved index, e.g. a middle of 500
        // and a saved index of 2 scrolls to 502.
        scrollToCenter(adapter.getMiddlePosition() + item.scrollingPosition)
    }

    companion object {
        private val LAYOUT_RES = LayoutIds.item_discover_numbered_carousel

        /**
         * Inflates the binding without attaching it, because the RecyclerView adds the holder's
         * root view itself.
         */
        fun create(
            parent: ViewGroup,
            landingItemListener: LandingVH.OnLandingItemClickListener
        ): LandingVH {
            val binding =
                ItemDiscoverNumberedCarouselBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return DiscoverNumberedCarouselVH(binding, landingItemListener)
        }

        fun getLayoutRes() = LAYOUT_RES
    }
}
