/*
 * Shows one followed story hit with its image, title, play icon, time info and divider. bindNormal
 * remembers the hit in currentItem. The two click handlers set up in init then pass that hit to
 * the FeedListener, and the options click also passes the options icon.
 */
package com.obveren.ui.main.tab.my_feed.following

import android.widget.ImageView
import android.view.View
import android.view.ViewGroup
import app.ui.binding.StoryItemBinding
import app.feed2.FeedListener
import feed.HitViewHelper
import app.feed2.SubscriptionHitItem
import app.res.LayoutIds
import app.search.SearchResult
import app.ui.inflateView
import com.obveren.util.loadUrlImage
import app.ui.setTextOrHide

class SubscriptionNormalVH(view: View, private val itemClickListener: FeedListener) : HitViewHolder(view) {
    private val binding = StoryItemBinding.bind(view)

    init {
        binding.root.setOnClickListener { onItemClick(it)}
        binding.optionsIcon.setOnClickListener { onOptionsClick(it)}
    }
    private fun onOptionsClick(view: View?) {
        // Clicks that arrive before the first bindNormal find currentItem null and do nothing.
        currentItem?.let {
            itemClickListener.onItemClick(it, binding.optionsIcon, false)
        }
    }
    private fun onItemClick(view: View?) {
        currentItem?.let {
            itemClickListener.onItemLongClick(it)
        }
    }

    override fun getImageViews(): List<ImageView> {
        return listOf(binding.image)
    }

    private var currentItem: SearchResult.Hit? = null

    private val helper = HitViewHelper()

    override fun bindNormal(item: SubscriptionHitItem) {
        super.bindNormal(item)
        val hit = item.hit
        currentItem = hit
        // Applied before the texts are set, so all three views use the adapter's current size.
        bindTextSize(textSize, binding.titleText, binding.categoryText, binding.timeInfoView)
        binding.categoryText.setTextOrHide(null)
        binding.image.loadUrlImage(hit.imageUrl)
        binding.titleText.setText(hit.title)
        // GONE lets the layout reclaim the icon's space, while the divider below uses INVISIBLE
        // and keeps its space, so the row height does not change with highlighting.
        binding.playIcon.visibility = if (hit.showPlayIcon) View.VISIBLE else View.GONE
        // Only the first author is shown; a null or empty author list passes null.
        binding.timeInfoView.bindTimeInfo(hit.displayedTime,
                hit.formattedDuration,
                hit.iconRes,
                hit.author?.firstOrNull())
        binding.dividerView.visibility = if (item.highlighted) View.VISIBLE else View.INVISIBLE
    }

    companion object {
        val layoutId = LayoutIds.item_subscription_normal

        fun create(viewGroup: ViewGroup, itemClickListener: FeedListener): HitViewHolder {
            val view = viewGroup.inflateView(layoutId)
            return SubscriptionNormalVH(view, itemClickListener)
        }
    }
}
