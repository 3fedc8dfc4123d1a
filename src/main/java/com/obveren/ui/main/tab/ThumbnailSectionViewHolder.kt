/*
 * Binds a section of thumbnail stories. The first story is stored as the holder's story, and the
 * stories from the third onward go to a list adapter. The list is a three-column grid on tablets
 * and a vertical list on phones. A tap on a list item opens the story, and a share tap is
 * forwarded with true.
 */
package com.obveren.ui.main.tab

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obveren.content.model.Story
import app.ui.binding.ThumbnailSectionBinding
import app.ui.isTablet
import app.feed.StoryAdapter
import app.landing.item.PrimaryFeaturedStorySectionThumbnails
import app.res.LayoutIds

class ThumbnailSectionViewHolder(
    private val binding: ThumbnailSectionBinding,
    private val itemClickListener: LandingVH.OnLandingItemClickListener
) : BaseItemVH(binding.root, itemClickListener) {

    private val thumbnailAdapter =
        StoryAdapter(object : StoryAdapter.StoryClickListener {
            override fun onItemClick(story: Story) {
                itemClickListener.onDataLoaded(story)
            }

            override fun onShareClick(v: View, story: Story) {
                itemClickListener.onItemClick(v, story, true)
            }
        }).apply {
            // RecyclerView restores saved scroll state only once the adapter has items.
            stateRestorationPolicy =
                RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }

    private val orientation = itemView.context.resources.configuration.orientation

    init {
        val layoutManager = if (itemView.context.isTablet()) {
            GridLayoutManager(itemView.context, 3)
        } else {
            LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
        }
        binding.rvStories.adapter = thumbnailAdapter
        binding.rvStories.layoutManager = layoutManager
    }


    /**
     * The section hands no image views to the base class.
     */
    override fun getImageViews(): List<ImageView>? = null

    override fun bind(item: PrimaryFeaturedStorySectionThumbnails) {
        // An empty item clears the list and hides the whole row; the next non-empty bind makes it
        // visible again.
        if (item.stories.isEmpty()) {
            thumbnailAdapter.submitList(emptyList())
            binding.root.visibility = View.GONE
            return
        }
        binding.root.visibility = View.VISIBLE
        val stories = item.stories
        story = stories.first()
        // The first story is bound to this holder; the list shows the stories after the first two.
        val thumbnailStories = stories.drop(2)
        thumbnailAdapter.textSize = textSize
        thumbnailAdapter.submitList(thumbnailStories)
    }

    companion object Factory {
        private val layoutId = LayoutIds.item_featured_top_story_section_thumbnails

        fun getViewType() = layoutId

        fun create(
            parent: ViewGroup,
            itemClickListener: LandingVH.OnLandingItemClickListener
        ): LandingVH {
            val binding =
                ThumbnailSectionBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            return ThumbnailSectionViewHolder(binding, itemClickListener)
        }
    }
}
