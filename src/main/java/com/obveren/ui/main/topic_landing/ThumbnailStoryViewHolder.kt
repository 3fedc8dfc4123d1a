/*
 * Binds a thumbnail story row. After scaling the text, it passes the story to the base bindStory,
 * then fills the title as HTML with symbols, the indicator flag and the image from story.imageUrl.
 * getImageViews exposes the single image view to the base class.
 */
package com.obveren.ui.main.topic_landing

import android.widget.ImageView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.res.LayoutIds
import app.ui.loadImage
import app.ui.binding.ThumbnailStoryBinding2
import app.ui.setHtmlTextWithSymbols
import app.ui.topiclanding.TopicLandingThumbnailStoryItem
import com.obveren.content.mapper.setFlag

class ThumbnailStoryViewHolder(view: View, itemClickListener: TopicLandingVH.OnTopicLandingItemClickListener): StoryViewHolder(view, itemClickListener) {
    val binding = ThumbnailStoryBinding2.bind(view)

    override fun getImageViews(): List<ImageView> {
        return listOf(binding.ivImage)
    }

    override fun bind(item: TopicLandingThumbnailStoryItem) {
        bindTextSize(textSize, binding.tvTitle, binding.tvCategory)
        // The story is handed to bindStory first, so the shared play icon and time info are
        // refreshed on every bind, along with the fields set here.
        item.story.let { story ->
            bindStory(story)

            binding.tvTitle.setHtmlTextWithSymbols(story.title)
            // The category is hidden on every bind, whatever the story holds.
            binding.tvCategory.isGone = true

            binding.tvIndicator.setFlag(story)
            binding.ivImage.loadImage(story.imageUrl)
        }
        // Divider visibility comes from the item, so the list decides which rows are separated;
        // for example, hasDivider false hides it.
        binding.divider.isVisible = item.hasDivider
    }

    companion object Factory {
        private val LAYOUT = LayoutIds.item_thumbnail_story_common

        fun create(
            parent: ViewGroup,
            itemClickListener: TopicLandingVH.OnTopicLandingItemClickListener
        ): TopicLandingVH = LayoutInflater.from(parent.context).inflate(layoutId, parent, false).let {
            ThumbnailStoryViewHolder(it, itemClickListener)
        }

        val layoutId: Int
            get() = LAYOUT
    }

}
