/*
 * Renders one featured story card with image, title, category, brief and time info, and reports
 * taps on the card through the click listener. bind stores the story first, so the handlers set up
 * in init send whichever story was bound last. Text sizes come from the base class's textSize. The
 * title uses a fixed colour resource unless the item supplies its own.
 */
package com.obveren.ui.main.video_details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.ui.ImageLoader
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.obveren.content.model.Story
import com.obveren.ui.main.video_details.VideoDetailsVH.OnVideoDetailClick
import app.ui.binding.FeatureStoryVideoBinding
import app.content.FeaturedStory as FeaturedStoryItem
import com.obveren.R
import com.obveren.util.loadUrlImage
import app.ui.setHtmlTextOrHide
import app.ui.setHtmlTextWithSymbols
import com.obveren.util.updateVisibility

class FeatureStoryViewHolder(
    private val binding: FeatureStoryVideoBinding,
    private val itemClickListener: OnVideoDetailClick
) : VideoDetailsVH(binding.root) {
    /**
     * Set by bind and read by both click handlers, so they rely on bind having run before a tap.
     */
    private lateinit var story: Story
    private var video: Story.Video? = null

    init {
        itemView.setOnClickListener {
            itemClickListener.onItemClick(story)
        }
        // Setting a listener makes clContent clickable as well, so a tap on it reports the same
        // story as a tap elsewhere on the row.
        binding.clContent.setOnClickListener {
            itemClickListener.onItemClick(story)
        }
    }

    /**
     * Only the main image is handed to the base class; the play icon is not in the list.
     */
    override fun getImageViews(): List<ImageView> = listOf(binding.ivImage)

    override fun bind(item: FeaturedStoryItem) {
        story = item.story
        video = story.video
        bindTextSize(textSize, binding.tvTitle, binding.tvCategory, binding.tvBrief)
        ImageLoader.loadUrlImage(binding.ivImage, story.imageUrl, true)
        binding.tvTitle.setHtmlTextWithSymbols(story.title)
        // The default colour is set on every bind so a recycled row does not keep an earlier
        // item's override; textColor then replaces it when it is not null.
        binding.tvTitle.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                R.color.watch_title_color
            )
        )
        item.textColor?.let {
            binding.tvTitle.setTextColor(it)
        }
        binding.timeInfoView.bindTimeInfo(
            story.timeDistance,
            story.duration,
            story.programIcon,
            story.author?.name,
            story.type,
            story.author?.mediaImage,
            story.fieldHideTimestamp
        )
        // A null or blank description hides the brief; for example, a description of only spaces
        // makes this false.
        binding.tvBrief.isVisible = !story.description.isNullOrBlank()
        binding.tvBrief.setHtmlTextOrHide(story.description)
        binding.tvBrief.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                R.color.watch_title_color
            )
        )
        binding.tvCategory.setHtmlTextWithSymbols(story.category)

        // Passes the image's visibility at this point, together with the story's video and type,
        // so the icon logic knows whether an image is shown.
        ImageLoader.updateVisibility(
            binding.icPlay,
            isVisible = binding.ivImage.isVisible,
            video = story.video,
            type = story.type
        )
    }

    companion object {
        val layoutId: Int = R.layout.item_video_details_feature_story

        fun create(
            parent: ViewGroup,
            itemClickListener: OnVideoDetailClick
        ): FeatureStoryViewHolder {
            val binding =
                FeatureStoryVideoBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            return FeatureStoryViewHolder(binding, itemClickListener)
        }
    }
}
