/*
 * Shows bookmarked search hits as a list of thumbnail rows, each with a title, image, time info
 * and an options button. The adapter inflates one layout per row and gives every holder the same
 * click listener. Binding stores the hit on the holder, so row and options clicks report whichever
 * hit that view currently shows.
 */
package com.obveren.ui.main.tab.my_feed.bookmarked

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obveren.ui.custom_view.TimeInfoView
import app.ui.binding.SimpleDividerBinding as DividerBinding
import app.ui.binding.WatchVideoBinding
import app.ui.inflateView
import app.ui.loadImage
import com.obveren.R
import app.search.SearchResult

/**
 * Lists are diffed with Hit.DIFF_CALLBACK, so submit new lists rather than mutating the current
 * one.
 */
class BookmarkedHitAdapter(val onHitClickListener: OnHitClickListener) :
    ListAdapter<SearchResult.Hit, BookmarkedHitAdapter.HitViewHolder>(SearchResult.Hit.DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: HitViewHolder, position: Int) {
        // The first item has no divider above it
        holder.bind(getItem(position), position != 0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HitViewHolder {
        return parent.inflateView(HitViewHolder.layoutRes).let {
            HitViewHolder(it, onHitClickListener)
        }
    }

    interface OnHitClickListener {
        fun onItemClick(hit: SearchResult.Hit)
        fun onActionClick(view: View, hit: SearchResult.Hit)
    }

    class HitViewHolder(
        itemView: View,
        onHitClickListener: OnHitClickListener
    ) : RecyclerView.ViewHolder(itemView) {
        companion object {
            val layoutRes = R.layout.item_thumbnail_story_bookmark
        }

        /**
         * Both bindings wrap the same inflated row, so the layout must hold the divider view as
         * well as the story views.
         */
        private val dividerBinding = DividerBinding.bind(itemView)
        private val storyBinding = WatchVideoBinding.bind(itemView)

        /**
         * Null until the first bind, and clicks before then do nothing because the listeners use a
         * safe call.
         */
        var hit: SearchResult.Hit? = null

        init {
            // Listeners are set once per holder and read hit only at click time, so a recycled
            // holder reports the hit it was last bound to.
            itemView.setOnClickListener { hit?.run(onHitClickListener::onItemClick) }
            storyBinding.ivOptions.setOnClickListener {
                // Here it is the tapped options view, not the whole row, that is passed on.
                hit?.run { onHitClickListener.onActionClick(it, this) }
            }
        }

        fun bind(hit: SearchResult.Hit, showDivider: Boolean) {
            this.hit = hit
            dividerBinding.divider.isVisible = showDivider
            storyBinding.tvTitle.text = hit.title
            storyBinding.ivImage.loadImage(hit.imageUrl)
            bindTimeInfo(hit)
        }

        private fun bindTimeInfo(hit: SearchResult.Hit) {
            storyBinding.icPlay.isVisible = hit.showPlayIcon
            // Only the first category is shown, and null is passed when categories is null or
            // empty.
            storyBinding.timeInfoView.bindTimeInfo(
                hit.displayedTime,
                hit.formattedDuration,
                hit.iconRes,
                hit.categories?.firstOrNull()
            )
        }
    }
}
