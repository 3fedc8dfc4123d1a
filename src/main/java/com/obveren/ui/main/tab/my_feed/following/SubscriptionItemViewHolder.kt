/*
 * Shows one subscription as a header, a summary card and a horizontal list of its audio or video
 * hits. The constructor sets up the inner RecyclerView once per holder. Later binds only refresh
 * its data. bindPlaceholder picks the header from the hits' types and fills the card with the
 * longest value of each field. It then hands the hits to a MediaHitAdapter that was built with the
 * click listener, so clicks in the inner list reach that listener.
 */
package com.obveren.ui.main.tab.my_feed.following

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obveren.content.model.StoryType
import com.obveren.util.addLastItemOffset
import app.ui.binding.MediaListBinding
import app.feed2.AudioItem
import app.feed2.FeedListener
import app.feed2.MediaHitAdapter
import app.res.DimenResources
import app.res.DrawableRes
import app.res.LayoutIds
import app.res.StringIds
import app.ui.CenterSnapHelper
import app.ui.getDimensionPixelSize2 as getDimensionPixelSize
import app.ui.inflateView

class SubscriptionItemViewHolder(view: View, itemClickListener: FeedListener) : HitViewHolder(view) {
    private val binding = MediaListBinding.bind(view)
    private val articleCard = binding.itemLayout
    private val adapter: MediaHitAdapter = MediaHitAdapter(itemClickListener)
    init {
        binding.mediaList.layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
        binding.mediaList.adapter = adapter
        // Adds the screen_margin dimension, in pixels, as the offset for the last item in the
        // list.
        binding.mediaList.addLastItemOffset(
            binding.root.context.getDimensionPixelSize(
                DimenResources.screen_margin
            ), true
        )
        CenterSnapHelper().attachToRecyclerView(binding.mediaList)
    }

    override fun bindPlaceholder(item: AudioItem) {
        bindTextSize(textSize, binding.title)

        val hits = item.hits
        // A single AUDIO hit makes the whole list count as a podcast. An empty list gives false,
        // so it gets the video header and a hidden divider.
        val isPodcast = hits.any { it.type == StoryType.AUDIO }
        binding.title.text = itemView.context.getString(
            if (isPodcast)
                StringIds.subscription_podcast_header
            else
                StringIds.subscription_video_header
        )

        // Longest non-null value of each field among the hits, or null if there is none
        val title = hits.mapNotNull { it.title }.maxByOrNull { it.length }
        val displayedTime = hits.mapNotNull { it.displayedTime }.maxByOrNull { it.length }
        val duration = hits.mapNotNull { it.formattedDuration }.maxByOrNull { it.length }

        bindTextSize(textSize, articleCard.title, articleCard.timeInfo)

        // If no hit has a title, this is null and the card's title is left empty.
        articleCard.title.text = title
        articleCard.timeInfo.bindTimeInfo(displayedTime, duration, DrawableRes.ic_watch)

        // The size is set before the list is submitted, so rows bound from the new hits use the
        // current size.
        adapter.textSize = textSize

        adapter.submitList(hits)
        binding.divider.visibility = if (isPodcast) View.VISIBLE else View.GONE
    }

    companion object Factory {
        val layoutId = LayoutIds.item_subscription_audio

        fun create(viewGroup: ViewGroup, itemClickListener: FeedListener): HitViewHolder {
            return SubscriptionItemViewHolder(viewGroup.inflateView(layoutId), itemClickListener)
        }
    }

}
