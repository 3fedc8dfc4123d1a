/*
 * Shows the first story of a listen taxonomy item as a featured image and title, and lists the
 * stories after it in a grid. Assigning story through StoryVH also refreshes the inherited
 * metadata and click handling. The bind method then picks the grid's column count and how many
 * stories to list. It bases both on device type and on the orientation read at bind time.
 */
package com.obveren.ui.main.tab

import android.widget.ImageView
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.ItemListenTaxonomyFeaturedStoryBinding
import app.landing.item.ListenTaxonomyFeaturedStory as ListenTaxonomyFeaturedStoryItem
import app.res.LayoutIds
import app.ui.AppUtils
import app.ui.ImageLoader
import app.ui.setHtmlTextWithSymbols

class ListenTaxonomyFeaturedStoryVH(
    private val binding: ItemListenTaxonomyFeaturedStoryBinding,
    itemClickListener: LandingVH.OnLandingItemClickListener) :
    StoryVH(binding.root, itemClickListener, withOptions = false) {
    companion object {
        val layoutId = LayoutIds.item_listen_taxonomy_featured_story

        fun create(
            parent: ViewGroup,
            itemClickListener: LandingVH.OnLandingItemClickListener
        ): LandingVH {
            return ListenTaxonomyFeaturedStoryVH(
                ItemListenTaxonomyFeaturedStoryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                itemClickListener
            )
        }
    }

    private val listener: LandingVH.OnLandingItemClickListener = itemClickListener
    private val storyAdapter = StoryListAdapter(itemClickListener)
    private val layoutManager = GridLayoutManager(itemView.context, 1)
    /**
     * Checked once per holder, while orientation is re-read on each bind.
     */
    private val tabletLayout = AppUtils.isTablet(itemView.context)

    init {
        binding.rvListing.layoutManager = layoutManager
        binding.rvListing.adapter = storyAdapter
    }

    override fun bind(item: ListenTaxonomyFeaturedStoryItem) {
        story = item.stories.firstOrNull()

        // An item with no stories only resets the image to its placeholder.
        if (story == null) {
            ImageLoader.loadImageWithPlaceholder(
                binding.ivImage,
                null
            )
        } else {
            bindTextSize(textSize, binding.tvTitle)
            item.stories.firstOrNull()?.let { story ->
                ImageLoader.loadUrlImage(binding.ivImage, story.imageUrl)
                binding.tvTitle.setHtmlTextWithSymbols(story.title)
            }
            storyAdapter.textSize = textSize
            // The first story is featured; the rest go to the list
            var stories = item.stories.drop(1)

            val orientation = itemView.context.resources.configuration.orientation
            // A tablet in portrait lists 2 stories in one column, a tablet in landscape lists 4 in
            // two columns, and anything else lists every story in one column; 7 stories on a
            // landscape tablet give 6 after the featured one and 4 after the limit, shown as two
            // rows.
            val (spanCount, limit) = if (tabletLayout && orientation == Configuration.ORIENTATION_PORTRAIT)
                1 to 2
            else if (tabletLayout && orientation == Configuration.ORIENTATION_LANDSCAPE)
                2 to 4
            else
                1 to Int.MAX_VALUE

            if (layoutManager.spanCount != spanCount) {
                layoutManager.spanCount = spanCount
            }
            // Int.MAX_VALUE marks the unlimited case, where the list is submitted untouched.
            if (limit != Int.MAX_VALUE) {
                stories = stories.take(limit)
            }
            storyAdapter.submitList(stories)
        }
    }

    override fun getImageViews(): List<ImageView> {
        return listOf(binding.ivImage)
    }
}
