/*
 * Shows a grid of stories inside one landing item: the constructor fixes the grid's layout once,
 * and each bind only hands the item's stories and the current text size to a StoryListAdapter.
 * Tapping a story passes its id to the landing listener's onShareClick.
 */
package com.obveren.ui.main.tab

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.obveren.R
import com.obveren.content.model.Story

import app.landing.item.JournalistNonCarousel as JournalistNonCarouselItem

import app.ui.isTablet

import app.ui.binding.JournalListBinding

import app.feed.StoryListAdapter

class JournalListingViewHolder(
    private val binding: JournalListBinding,
    private val itemClickListener: LandingVH.OnLandingItemClickListener,
) : LandingVH(binding.root) {

    /**
     * The adapter is created once per holder and reused across binds, so rebinding replaces only
     * its list and text size.
     */
    private val adapter: StoryListAdapter =
        StoryListAdapter { story ->
            onStoryIdClick(story)
        }

    init {
        binding.rvComponentJournalist.apply {
            // The column count comes from the device type: 3 columns on a tablet, 2 otherwise.
            layoutManager =
                GridLayoutManager(
                    itemView.context,
                    if (itemView.context.isTablet()) 3 else 2,
                )

            adapter = this@JournalListingViewHolder.adapter
        }
    }

    override fun bind(item: JournalistNonCarouselItem) {
        val stories = item.stories

        // The text size is set before submitList so the new rows are bound with it.
        adapter.textSize = textSize
        adapter.submitList(stories)
    }

    private fun onStoryIdClick(story: Story) {
        itemClickListener.onShareClick(story.id)
    }

    companion object {
        private val LAYOUT_ID = R.layout.item_layout_journal_listing

        fun create(
            parent: ViewGroup,
            itemClickListener: LandingVH.OnLandingItemClickListener,
        ): LandingVH {
            val binding =
                JournalListBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )

            return JournalListingViewHolder(
                binding = binding,
                itemClickListener = itemClickListener,
            )
        }

        fun getLayoutId(): Int =
            LAYOUT_ID
    }
}
