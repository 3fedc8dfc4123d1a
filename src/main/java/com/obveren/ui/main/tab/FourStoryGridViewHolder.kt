/*
 * Shows a landing row's stories in a nested RecyclerView: two columns on tablets and a single
 * vertical list otherwise. Taps are forwarded to the landing listener. A tap on a story calls
 * onDataLoaded, and a tap on its image calls onItemClick with the tapped view and true. The layout
 * manager and adapter are set once at construction, so bind only pushes the current text size and
 * the new story list.
 */
package com.obveren.ui.main.tab

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.obveren.content.model.Story
import app.ui.binding.FourStoryItemBinding
import app.ui.AppUtils
import app.landing.item.ListingFourStoriesFourPics as ListingFourStoriesFourPicsItem
import app.feed.StoryGridAdapter
import app.res.LayoutIds

class FourStoryGridViewHolder(
    private val binding: FourStoryItemBinding,
    private val itemClickListener: LandingVH.OnLandingItemClickListener
) : BaseItemVH(binding.root, itemClickListener) {

    companion object FourStoryGridFactory {
        fun create(
            parent: ViewGroup,
            itemClickListener: LandingVH.OnLandingItemClickListener
        ): LandingVH {
            val binding = FourStoryItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return FourStoryGridViewHolder(binding, itemClickListener)
        }

        val layoutRes = LayoutIds.item_four_story_four_pics
    }

    /**
     * The listener is captured once here, so every story bound later reports to the same
     * itemClickListener.
     */
    private val storyAdapter =
        StoryGridAdapter(
            object : StoryGridAdapter.StoryGridListener {
                override fun onStoryClicked(story: Story) {
                    itemClickListener.onDataLoaded(story)
                }

                override fun onStoryImageClicked(view: View, story: Story) {
                    itemClickListener.onItemClick(view, story, true)
                }
            }
        )

    init {
        // The tablet check runs once per holder. A holder keeps its grid or list layout for its
        // whole life.
        binding.rvStory.layoutManager = if (AppUtils.isTablet(itemView.context)) {
            GridLayoutManager(itemView.context, 2)
        } else {
            LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
        }

        binding.rvStory.adapter = storyAdapter
    }

    override fun bind(item: ListingFourStoriesFourPicsItem) {
        val stories = item.story
        // The text size is applied before the stories, so rows bound by submitList pick up the
        // current size.
        storyAdapter.textSize = textSize
        storyAdapter.submitList(stories)
    }
}
