/*
 * Shows the stories of a DoubleFeaturedStory item in a nested list. The list uses two grid columns
 * on tablets and a single column otherwise. Taps from the nested adapter go to the landing
 * listener: a story tap is passed to onDataLoaded, and a tap on the more control is passed to
 * onItemClick with true. The layout manager and adapter are set once in init, and each bind only
 * replaces the list.
 */
package com.obveren.ui.main.tab

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.obveren.content.model.HomeStory
import com.obveren.content.model.Story
import com.obveren.ui.main.tab.LandingVH.OnLandingItemClickListener
import app.ui.binding.DoubleFeaturedStoryBinding
import app.landing.item.DoubleFeaturedStory as DoubleFeaturedStoryItem
import app.res.LayoutIds
import app.landing.adapter.NestedStoryAdapter
import app.ui.AppUtils

class DoubleFeaturedStoryVH(private val binding: DoubleFeaturedStoryBinding, itemClickListener: OnLandingItemClickListener) :
    BaseItemVH(binding.root, itemClickListener) {

    /**
     * The adapter lives as long as the holder, so its callbacks capture the listener passed to the
     * constructor.
     */
    private val adapter = NestedStoryAdapter(object : NestedStoryAdapter.StoryClickCallback {
        override fun onStoryClick(story: Story) {
            itemClickListener.onDataLoaded(story)
        }

        override fun onMoreClick(view: View, story: Story) {
            itemClickListener.onItemClick(view, story, true)
        }
    })

    init {
        val rv = binding.rvDoubleStory
        // The check runs once per holder, so the column count is fixed when the holder is created.
        val layoutManager = if (AppUtils.isTablet(itemView.context)) {
            GridLayoutManager(itemView.context, 2)
        } else {
            LinearLayoutManager(itemView.context)
        }
        rv.layoutManager = layoutManager
        rv.adapter = adapter
    }

    override fun bind(item: DoubleFeaturedStoryItem) {
        // The text size is set before submitList so the rows bound from the new list use it.
        adapter.textSize = textSize
        // Each story is wrapped as a HomeStory with a fixed second argument of 0.
        adapter.submitList(item.story.map { HomeStory(it, 0) })
    }

    companion object {
        private val LAYOUT_RES = LayoutIds.item_double_featured_story

        fun create(parent: ViewGroup, itemClickListener: OnLandingItemClickListener): LandingVH {
            val binding = DoubleFeaturedStoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            return DoubleFeaturedStoryVH(binding, itemClickListener)
        }

        fun getLayoutRes() = LAYOUT_RES
    }
}
