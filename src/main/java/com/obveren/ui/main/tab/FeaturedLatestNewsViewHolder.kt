/*
 * Binds a featured latest-news block from one list of stories. The first story fills the hero
 * image, title, category and time line. The second story goes alone into a vertical list. The rest
 * fill a grid of three columns on tablets and one column otherwise. Both nested adapters send a
 * story tap to onDataLoaded and an image tap to onItemClick with true, which are the same calls
 * the hero's content and options views make through the companion helpers.
 */
package com.obveren.ui.main.tab

import android.widget.ImageView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.StoryGridAdapter
import app.landing.item.LatestNewsFeaturedStory
import app.res.LayoutIds
import app.ui.AppUtils
import app.ui.ImageLoader
import app.ui.setHtmlTextOrHide
import app.ui.setHtmlTextWithSymbols
import app.ui.binding.FeaturedLatestNewsBinding
import com.obveren.content.model.Story

class FeaturedLatestNewsViewHolder(
    private val binding: FeaturedLatestNewsBinding,
    private val itemClickListener: LandingVH.OnLandingItemClickListener

) : StoryVH(binding.root, itemClickListener) {

    /**
     * Holds at most one story, the second in the item's list, shown in rvTopStories.
     */
    private val latestAdapter = StoryGridAdapter(
        itemClickListener = object : StoryGridAdapter.StoryGridListener {
            override fun onStoryClicked(story: Story) {
                itemClickListener.onDataLoaded(story)
            }

            override fun onStoryImageClicked(view: View, story: Story) {
                itemClickListener.onItemClick(
                    view,
                    story,
                    true
                )
            }
        }
    )

    /**
     * Receives every story from the third on, shown in rvThumbnailStories.
     */
    private val gridAdapter = StoryGridAdapter(
        itemClickListener = object : StoryGridAdapter.StoryGridListener {
            override fun onStoryClicked(story: Story) {
                itemClickListener.onDataLoaded(story)
            }

            override fun onStoryImageClicked(view: View, story: Story) {
                itemClickListener.onItemClick(
                    view,
                    story,
                    true
                )
            }
        }
    )

    /**
     * Layout managers and adapters are attached once per holder, and each bind only submits new
     * lists.
     */
    init {
        val context = itemView.context

        val topStoriesManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        // The span count is 3 on tablets and 1 otherwise, so on phones the grid reads as a single
        // column.
        val thumbnailStoriesManager =
            GridLayoutManager(
                context,
                if (AppUtils.isTablet(context)) {
                    3
                } else {
                    1
                }
            )

        binding.rvTopStories.adapter = latestAdapter
        binding.rvTopStories.layoutManager = topStoriesManager

        binding.rvThumbnailStories.adapter = gridAdapter
        binding.rvThumbnailStories.layoutManager = thumbnailStoriesManager
    }

    override fun getImageViews(): List<ImageView> {
        return listOf(binding.ivImage)
    }

    override fun bind(item: LatestNewsFeaturedStory) {
        // With no stories, only the hero image is reset to its placeholder; the title, category,
        // time line and both nested lists keep whatever an earlier bind set.
        if (item.stories.isEmpty()) {
            ImageLoader.loadImageWithPlaceholder(binding.ivImage, null)
        } else {
            val story = item.stories.first()

            ImageLoader.loadImageWithPlaceholder(binding.ivImage, story.imageUrl)

            // The play icon is hidden only when the image view is gone after loading; in every
            // other case its visibility is left unchanged.
            if (binding.ivImage.isGone) {
                binding.icPlay.isVisible = false
            }
            binding.tvTitle.setHtmlTextWithSymbols(story.title)
            binding.tvCategory.setHtmlTextOrHide(story.category)

            binding.timeInfoView.bindTimeInfo(
                story.timeDistance,
                story.duration,
                story.programIcon,
                story.author?.name,
                story.type,
                story.author?.mediaImage,
                story.fieldHideTimestamp,
                story.releaseDate
            )

            // clContent may be null, and then no content tap handler is set. The handlers are set
            // again on each bind so that they capture this bind's story rather than a recycled
            // one.
            binding.clContent?.setOnClickListener {
                onStoryClick(story, this)
            }

            binding.ivOptions.setOnClickListener { view ->
                onPlayClick(story, this, view)
            }
            // For stories [A, B, C, D], A is the hero, [B] goes to this list and [C, D] go to the
            // grid. For [A] alone, getOrNull and drop give two empty lists, which clears both
            // adapters.
            val listForAdapter = item.stories.getOrNull(1)?.let { mutableListOf(it) } ?: mutableListOf()

            val listGrid = item.stories.drop(2).toMutableList()

            // Text size is set on each adapter before its submitList, so rows created for the new
            // list use it.
            latestAdapter.textSize = textSize
            latestAdapter.submitList(listForAdapter)

            gridAdapter.textSize = textSize
            gridAdapter.submitList(listGrid)
        }
    }

    companion object Creator {
        val layoutId = LayoutIds.item_featured_latest_news
        fun create(parent: ViewGroup, itemClickListener: LandingVH.OnLandingItemClickListener): LandingVH {
            return FeaturedLatestNewsViewHolder(
                FeaturedLatestNewsBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                itemClickListener
            )
        }

        /**
         * These helpers live in the companion, which has no holder instance, so the holder is
         * passed in to reach its itemClickListener.
         */
        private fun onStoryClick(
            story: Story,
            v: FeaturedLatestNewsViewHolder
        ) {
            v.itemClickListener.onDataLoaded(story)
        }

        private fun onPlayClick(
            story: Story,
            v: FeaturedLatestNewsViewHolder,
            view: View
        ) {
            v.itemClickListener.onItemClick(
                view,
                story,
                true
            )
        }
    }
}
