/*
 * Shows a SecondaryNormalStory item's stories in a nested grid. The grid has three columns on
 * tablets and one column otherwise. Story taps from the StoryGridAdapter go to the landing
 * listener's onDataLoaded, and image taps go to onItemClick with true. The adapter and layout
 * manager are assigned in init even though bind is declared above it. Each bind pushes the
 * category flag and text size to the adapter before submitting the stories.
 */
package com.obveren.ui.main.tab

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.obveren.content.model.Story
import com.obveren.ui.main.tab.LandingVH.OnLandingItemClickListener
import app.ui.binding.SecondaryStoryListBinding
import app.feed.StoryGridAdapter
import app.landing.item.SecondaryNormalStory as SecondaryNormalStoryItem
import app.res.LayoutIds
import app.ui.AppUtils

class StorySecondaryVH(
    private val binding: SecondaryStoryListBinding,
    private val onItemClickListener: OnLandingItemClickListener
) : BaseItemVH(binding.root, onItemClickListener) {
    /**
     * Declared without a value and assigned in init, which Kotlin allows because init runs during
     * construction.
     */
    private val adapter: StoryGridAdapter

    private val layoutManager: GridLayoutManager
    /**
     * Called only on a constructed holder, so adapter and layoutManager are always assigned by the
     * time this runs.
     */
    override fun bind(item: SecondaryNormalStoryItem) {
        // Both display settings are set before submitList so the rows from the new list are drawn
        // with them.
        adapter.showCategory = item.showCategory
        adapter.textSize = textSize
        adapter.submitList(item.stories)
    }

    init {
        adapter = StoryGridAdapter(object : StoryGridAdapter.StoryGridListener {
            override fun onStoryClicked(story: Story) {
                onItemClickListener.onDataLoaded(story)
            }

            override fun onStoryImageClicked(view: View, story: Story) {
                onItemClickListener.onItemClick(view, story, true)
            }
        })
        // The column count is decided once per holder, e.g. 3 on a tablet and 1 on a phone.
        layoutManager = GridLayoutManager(
            itemView.context,
            if (AppUtils.isTablet(itemView.context)) 3 else 1
        )
        binding.secondaryList.layoutManager = layoutManager
        binding.secondaryList.adapter = adapter
    }

    companion object {
        private val LAYOUT_RES = LayoutIds.item_story_secondary
        fun create(
            parent: ViewGroup,
            itemClickListener: LandingVH.OnLandingItemClickListener
        ): LandingVH {
            val binding =
                SecondaryStoryListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return StorySecondaryVH(binding, itemClickListener)
        }

        fun getLayoutRes(): Int {
            return LAYOUT_RES
        }
    }
}
