/*
 * Shows a labelled horizontal carousel of stories inside one landing row. The constructor sets up
 * a horizontal list, its adapter, an optional page snapper and a pager indicator once per holder.
 * Each bind then pushes the label, text size and story list into those same objects and jumps the
 * list to the adapter's middle position.
 */
package app.landing.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.LandingDirectionAdapter
import app.landing.item.SecondaryDirectionCarouselItem
import app.res.LayoutIds
import app.ui.AppUtils
import app.ui.PageSnapHelper
import app.ui.binding.LandingDirectionCarouselBinding2 as LandingDirectionCarouselBinding
import app.ui.setHtmlTextWithSymbols
import com.obveren.ui.main.tab.LandingVH
import com.obveren.ui.main.tab.LandingVH.OnLandingItemClickListener

class DirectionCarouselVH(
    private val binding: LandingDirectionCarouselBinding,
    itemClickListener: OnLandingItemClickListener
) : BaseStoryViewHolder(binding.root, itemClickListener) {

    /**
     * One adapter per holder, kept across binds so the indicator observer registered in init stays
     * attached to it.
     */
    private val pagesAdapter = LandingDirectionAdapter(itemClickListener)

    init {
        binding.rvPages.layoutManager = LinearLayoutManager(rootView.context, RecyclerView.HORIZONTAL, false)
        binding.rvPages.adapter = pagesAdapter
        val snapHelper = PageSnapHelper()
        val context = rootView.context
        // Pages snap one by one except on tablets
        if (!AppUtils.isTablet(context)) {
            snapHelper.attachToRecyclerView(binding.rvPages)
        }
        // The indicator is given the snap helper even on tablets, where the helper is never
        // attached to the list.
        binding.pagerIndicator.attachToRecyclerView(binding.rvPages, snapHelper)
        // Lets the indicator react to each data change the adapter reports, including the
        // notifyDataSetChanged call in bind.
        pagesAdapter.registerAdapterDataObserver(binding.pagerIndicator.getAdapterDataObserver())
    }

    override fun bind(item: SecondaryDirectionCarouselItem) {
        bindTextSize(textSize, binding.tvLabel)
        binding.tvLabel.setHtmlTextWithSymbols(item.label)
        // Set before the list is submitted, so the adapter already holds the current size when the
        // new stories arrive.
        pagesAdapter.textSize = textSize
        pagesAdapter.submitList(item.stories)
        pagesAdapter.notifyDataSetChanged()
        binding.rvPages.scrollToPosition(pagesAdapter.getMiddlePosition())
    }

    companion object {
        val layoutId: Int = LayoutIds.item_landing_direction_carousel_story_container

        fun create(parent: ViewGroup, itemClickListener: OnLandingItemClickListener): LandingVH {
            val binding = LandingDirectionCarouselBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return DirectionCarouselVH(binding, itemClickListener)
        }
    }
}
