/*
 * Shows a landing item as one featured header story above a grid of the remaining stories. bind
 * uses the first story for the header views and click handlers, then passes the rest to
 * StoryAdapter2 through a GridLayoutManager. The grid's span count and item cap depend on
 * orientation and on isTablet, which is read once at construction. Both click listeners read the
 * story field when clicked, so they act on whatever bind last set.
 */
package com.obveren.ui.main.tab

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.ListenFeaturedStoryBinding
import app.landing.item.ListenFeaturedStory as ListenFeaturedStoryItem
import app.res.LayoutIds
import app.ui.isTablet
import app.ui.loadImage
import app.ui.setHtmlTextWithSymbols

class FeaturedStoryVH(
    private val binding: ListenFeaturedStoryBinding,
    itemClickListener: LandingVH.OnLandingItemClickListener
) : BaseItemVH(binding.root, itemClickListener) {
    companion object FeaturedStoryVHFactory {
        val layoutRes = LayoutIds.item_listen_featured_story
        fun create(parent: ViewGroup, itemClickListener: LandingVH.OnLandingItemClickListener): LandingVH {
            val binding = ListenFeaturedStoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return FeaturedStoryVH(binding, itemClickListener)
        }
    }

    private val adapter = StoryAdapter2(itemClickListener)

    private val layoutManager = GridLayoutManager(itemView.context, 1)
    private val isTablet = itemView.context.isTablet()

    init {
        // A click before the first bind, or after binding an item with no stories, finds story
        // null and does nothing.
        binding.root.setOnClickListener {
            story?.let { story ->
                itemClickListener.onDataLoaded(story)
            }
        }
        binding.iv_options.setOnClickListener { view ->
            story?.let { story ->
                itemClickListener.onItemClick(view, story, true)
            }
        }
        binding.rvListing.let {
            it.layoutManager = layoutManager
            it.adapter = adapter
        }
    }

    override fun bind(item: ListenFeaturedStoryItem) {
        // With an empty stories list, story becomes null, the header views are not touched, and
        // the list below receives an empty list.
        story = item.stories.firstOrNull()
        story?.let { story ->
            binding.iv_image.loadImage(story.imageUrl)
            binding.tv_title.setHtmlTextWithSymbols(story.title)
            binding.time_info_view.bindTimeInfo(
                time = story.timeDistance,
                duration = story.duration,
                iconRes = story.programIcon,
                author = story.author?.name,
                storyType = story.type,
                profileImageUrl = story.author?.mediaImage,
                hideTime = story.fieldHideTimestamp,
                date = story.releaseDate
            )
        }
        // The first story is shown as the featured one; the rest go to the list
        val stories = item.stories.drop(1)
        // The pair is the span count and the item cap. A tablet gets 1 column and 2 items in
        // portrait, and 2 columns and 4 items in landscape. Phones and any other orientation get
        // one column, with Integer.MAX_VALUE meaning no cap.
        val (columnSize, maxItemToShow) = when (itemView.context.resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                if (isTablet) {
                    1 to 2
                } else 1 to Integer.MAX_VALUE
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                if (isTablet) {
                    2 to 4
                } else 1 to Integer.MAX_VALUE
            }
            else -> {
                1 to Integer.MAX_VALUE
            }
        }
        if (layoutManager.spanCount != columnSize) {
            layoutManager.spanCount = columnSize
        }

        // Example: six stories on a landscape tablet leave five after the drop, and take(4) sends
        // four to the adapter. On a phone all five are sent.
        adapter.submitList(
            if (maxItemToShow != Integer.MAX_VALUE)
                stories.take(maxItemToShow)
            else stories
        )
    }
}
