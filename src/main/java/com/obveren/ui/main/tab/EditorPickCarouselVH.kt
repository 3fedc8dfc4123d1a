/*
 * Shows a horizontally snapping carousel of editor's pick stories in a landing row. It uses the
 * layout manager, snap helper and centring scroll inherited from CarouselHalfViewHolder. On each
 * snap it enlarges the new centre card, shrinks the old one, reports the position and stores it in
 * the item. A later applyItem scrolls back to that stored position.
 */
package com.obveren.ui.main.tab

import android.animation.AnimatorInflater
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.landing.adapter.LandingAdapter as EditorPickAdapter
import com.obveren.util.SnapOnScrollListener
import com.obveren.util.attachSnapHelper
import app.ui.binding.EditorPickCarouselBinding
import app.landing.item.CarouselHalfViewHolder
import app.landing.item.EditorsPickItem
import app.res.AnimatorIds
import app.res.DimenResources
import app.res.LayoutIds
import app.ui.AppUtils

class EditorPickCarouselVH(
    private val binding: EditorPickCarouselBinding,
    landingItemListener: LandingVH.OnLandingItemClickListener
) :
    CarouselHalfViewHolder(binding.root) {
    companion object {
        val layoutId = LayoutIds.item_editor_pick_carousel

        fun create(
            parent: ViewGroup,
            itemClickListener: LandingVH.OnLandingItemClickListener
        ): LandingVH {
            return EditorPickCarouselVH(
                EditorPickCarouselBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                ), itemClickListener
            )
        }
    }

    private val adapter: EditorPickAdapter = EditorPickAdapter(landingItemListener)
    private val context: Context = itemView.context
    /**
     * One animator of each kind is loaded per holder and retargeted on every snap, so successive
     * snaps reuse the same two instances.
     */
    private val scaleIn = AnimatorInflater.loadAnimator(context, AnimatorIds.scale_in)
    private val scaleOut = AnimatorInflater.loadAnimator(context, AnimatorIds.scale_out)
    private var item: EditorsPickItem? = null
    /**
     * Widens the base carousel width by the scale factor's excess over one, leaving room for the
     * enlarged card; a 200 px base and a 1.5 factor give 200 + 100 = 300 px.
     */
    override val itemWidth: Int
        get() {
            val baseWidth =
                AppUtils.getDimensionPixelSize2(context, DimenResources.horizontal_carousel_width_big)
            return baseWidth +
                    (baseWidth * (AppUtils.getFloatResource(
                        context,
                        DimenResources.carousel_item_scale_factor
                    ) - 1)).toInt()
        }

    init {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = layoutManager

        binding.recyclerView.attachSnapHelper(
            snapHelper,
            SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL,
            object : SnapOnScrollListener.OnSnapPositionChangeListener {
                override fun onSnapped(oldSnappedView: View?, newSnappedView: View?) {
                    oldSnappedView?.let {
                        scaleOut.setTarget(it)
                        scaleOut.start()
                    }
                    newSnappedView?.let { snappedView ->
                        scaleIn.setTarget(snappedView)
                        scaleIn.start()
                        item?.let {
                            // The modulo maps an adapter position back to an index into the
                            // stories; with 10 stories, adapter position 1003 becomes 3.
                            val pos = layoutManager.getPosition(snappedView) % adapter.currentList.size
                            landingItemListener.onPositionClick(it.componentId, pos)
                            // Saved on the item so that the next applyItem resumes from this
                            // story.
                            it.scrollingPosition = pos
                        }
                    }
                }
            }
        )
    }

    override fun bind(item: EditorsPickItem) {
        // The item is assigned and the list filled only when this posted block runs, after bind
        // has returned; until then the snap callback sees the earlier item or null.
        itemView.post {
            applyItem(item)
        }
    }

    private fun applyItem(item: EditorsPickItem) {
        this.item = item
        adapter.textSize = textSize
        adapter.setLandingType(item.landingType)
        adapter.submitList(item.stories)
        adapter.refresh()
        // Enlarges the card that is already snapped when the data arrives, without waiting for a
        // snap callback.
        val snappedView = snapHelper.findSnapView(layoutManager)
        snappedView?.let {
            scaleIn.setTarget(it)
            scaleIn.start()
        }
        // With a middle position of 500 and a saved position of 3, the carousel centres on 503.
        scrollToCenter(adapter.getMiddlePosition() + item.scrollingPosition)
    }
}
