/*
 * Shows the first story of an item as a large card and spreads the other stories over two nested
 * lists, but only on tablets; on other devices the row is hidden. With no stories, bind clears
 * every text, the image and both lists. On a tablet it binds the first story's texts, image and
 * time info, puts the second story in a one-column list and each later story in a three-column
 * grid, and hides any list that ends up empty. Taps on the card or on the row report the stored
 * story through onItemClick.
 */
package com.obveren.ui.main.video_details

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.obveren.R
import com.obveren.content.model.Story
import app.ui.binding.VideoCarouselBinding
import app.content.VideoDetailItem
import app.ui.isTablet
import app.ui.ImageLoader
import app.ui.loadImage
import app.ui.setHtmlTextOrHide
import app.ui.setHtmlTextWithSymbols

internal class VideoCarouselVH(
    private val binding: VideoCarouselBinding,
    itemClickListener: VideoDetailsVH.OnVideoDetailClick
) : VideoItemViewHolder(binding.root, itemClickListener) {
    /**
     * Video of the stored story; set and cleared together with it.
     */
    private var video: Story.Video? = null
    private var primaryAdapter = StoryCarouselAdapter(itemClickListener)
    private var secondaryAdapter = StoryCarouselAdapter(itemClickListener)
    /**
     * secondaryCarousel gets this one-column manager with primaryAdapter. carousel gets the
     * three-column manager with secondaryAdapter.
     */
    private val primaryLayoutManager = GridLayoutManager(itemView.context, 1)
    private val secondaryLayoutManager = GridLayoutManager(itemView.context, 3)

    init {
        // Both the content area and the whole row report the same story, and neither does anything
        // while no story is stored.
        binding.content.setOnClickListener { story?.let { itemClickListener.onItemClick(it) } }
        itemView.setOnClickListener { story?.let { itemClickListener.onItemClick(it) } }
        // The layout managers and adapters are attached once here and reused on every bind; only
        // the submitted lists change.
        binding.run {
            secondaryCarousel.layoutManager = primaryLayoutManager
            secondaryCarousel.adapter = primaryAdapter
            carousel.layoutManager = secondaryLayoutManager
            carousel.adapter = secondaryAdapter
        }
    }

    override fun bind(item: VideoDetailItem) {
        // With no stories the image, the stored story, the texts and the lists are reset.
        if (item.stories.isEmpty()) {
            this.story = null
            video = null
            binding.category.text = null
            binding.title.text = null
            binding.brief.text = null
            primaryAdapter.submitList(emptyList())
            secondaryAdapter.submitList(emptyList())
            binding.image.loadImage(null)
            return
        }
        val context = itemView.context

        // On other devices nothing is bound and the row is collapsed.
        if (isTablet(context)) {
            val story = item.stories.first()
            this.story = story
            video = story.video
            bindTextSize(
                textSize,
                binding.category,
                binding.title,
                binding.brief,
                binding.timeInfo
            )
            ImageLoader.loadImageAdaptive(binding.image, story.imageUrl, true)
            // The play icon follows the image view's visibility on every bind, so no icon shows
            // without an image.
            binding.playIcon.visibility =
                if (binding.image.visibility == View.GONE) View.GONE else View.VISIBLE
            binding.category.setHtmlTextWithSymbols(story.category)
            binding.title.setHtmlTextWithSymbols(story.title)
            binding.brief.isVisible = !story.description.isNullOrBlank()
            binding.brief.setHtmlTextOrHide(story.description)
            with(binding.brief) {
                // isTablet is already true in this branch, so the brief is capped at two lines and
                // ends with an ellipsis.
                maxLines = if (isTablet(context)) 2 else 3
                ellipsize = TextUtils.TruncateAt.END
                setTextColor(ContextCompat.getColor(itemView.context, R.color.watch_title_color))
            }
            // When the story has no author, null is passed for both the name and the profile
            // image.
            val author = story.author
            binding.timeInfo.bindTimeInfo(
                story.timeDistance, story.duration, story.programIcon, author?.name,
                profileImageUrl = author?.mediaImage, hideTime = story.fieldHideTimestamp
            )

            // The second story goes to the single-column row, the rest to the grid
            val secondary = item.stories.getOrNull(1)?.let { listOf(it) } ?: emptyList()
            // For example, five stories give one card, one story in the single-column row and
            // three in the grid; with two stories the grid is hidden, and with one story both
            // lists are hidden.
            val listContent = item.stories.drop(2)
            binding.carousel.isVisible = listContent.isNotEmpty()
            binding.secondaryCarousel.isVisible = secondary.isNotEmpty()

            // The inner adapters get the row's size before their lists are submitted, so rows
            // bound from these lists use it.
            primaryAdapter.textSize = textSize
            secondaryAdapter.textSize = textSize
            primaryAdapter.submitList(secondary)
            secondaryAdapter.submitList(listContent)
        } else {
            itemView.isGone = true
        }
    }

    companion object {
        private val LAYOUT_RES = R.layout.item_video_direction_carousel_with_fs_container

        fun create(parent: ViewGroup, itemClickListener: VideoDetailsVH.OnVideoDetailClick):
                VideoDetailsVH {
            return VideoCarouselVH(
                VideoCarouselBinding.inflate(LayoutInflater.from(parent.context),
                parent, false), itemClickListener
            )
        }

        fun getLayoutRes(): Int {
            return LAYOUT_RES
        }
    }
}
