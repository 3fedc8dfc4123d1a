/*
 * Shows a looping, snapping horizontal carousel of stories and reports each snap to the landing
 * listener. The constructor wires the base class's snapHelper and layoutManager and this adapter
 * into the RecyclerView once; bind then stores the item, submits its stories and scrolls to the
 * saved spot. The item's scrollingPosition is shared state: the snap callback writes it and bind
 * reads it, so a rebound row returns to the story the user last stopped on.
 */
package com.obveren.ui.main.tab

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.landing.adapter.ExternalContentAdapter
import com.obveren.content.model.Story
import com.obveren.util.SnapOnScrollListener
import com.obveren.util.attachSnapHelper
import app.ui.binding.ExternalContentCarouselBinding
import app.ui.getDimensionPixelSize2
import app.landing.item.CarouselHalfViewHolder
import app.landing.item.ExternalContentItem
import app.res.DimenResources
import app.res.LayoutIds

class ExternalContentViewHolder(
    private val binding: ExternalContentCarouselBinding,
    landingItemListener: LandingVH.OnLandingItemClickListener
) : CarouselHalfViewHolder(binding.root) {
    private val adapter =
        ExternalContentAdapter(landingItemListener)

    private val context = itemView.context

    companion object ExternalContentFactory {
        fun create(
            parent: ViewGroup,
            landingItemListener: LandingVH.OnLandingItemClickListener
        ): LandingVH {
            val binding = ExternalContentCarouselBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ExternalContentViewHolder(binding, landingItemListener)
        }

        val layoutRes = LayoutIds.item_external_content_carousel
    }

    data class ExternalContent(val story: Story)

    /**
     * Null until the first bind, so any snap that happens before then is ignored by the callback.
     */
    private var currentItem: ExternalContentItem? = null

    override val itemWidth: Int
        get() = context.getDimensionPixelSize2(DimenResources.external_content_width)

    init {
        snapHelper.attachToRecyclerView(binding.recyclerView)
        with(binding) {
            recyclerView.adapter = adapter
            recyclerView.layoutManager = layoutManager
            recyclerView.attachSnapHelper(
                snapHelper,
                SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL,
                object : SnapOnScrollListener.OnSnapPositionChangeListener {
                    override fun onSnapped(
                        previousView: View?,
                        snappedView: View?
                    ) {
                        // A null snapped view means no child is under the snap point, so nothing
                        // is reported.
                        if (snappedView != null) {
                            // For example, with 5 stories a snap at layout position 12 gives 12 %
                            // 5 = 2, the third story.
                            currentItem?.let {
                                // The carousel loops, so the layout position is mapped back to an item index
                                val scrollPosition = layoutManager.getPosition(snappedView) % adapter.currentList.size
                                landingItemListener.onPositionClick(
                                    it.componentId,
                                    scrollPosition
                                )
                                // Saved on the item rather than the holder, so the position
                                // survives recycling and is applied again in bind.
                                it.scrollingPosition = scrollPosition
                            }
                        }
                    }
                }
            )
        }
    }

    override fun bind(item: ExternalContentItem) {
        currentItem = item
        adapter.submitList(item.stories)
        // Starts from the adapter's middle position and steps ahead by the saved index. With a
        // saved index of 2, the third story of the middle copy is centred.
        scrollToCenter(adapter.getMiddlePosition() + item.scrollingPosition)
    }
}
