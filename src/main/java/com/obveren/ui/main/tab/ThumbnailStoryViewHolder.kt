/*
 * Binds one story into a thumbnail row: title, image, flag indicator, play icon and time info
 * inside innerContent. On tablets it also sets a divider whose visibility depends on the item's
 * position. bind stores the story on the base holder, then fills the views in order. The default
 * title colors read at construction are restored when the item has no color.
 */
package com.obveren.ui.main.tab

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.obveren.content.mapper.setFlag
import com.obveren.ui.main.tab.LandingVH.OnLandingItemClickListener
import app.ui.binding.ThumbnailStoryBinding
import app.landing.item.ThumbnailStory
import app.res.LayoutIds
import app.ui.isTablet
import com.obveren.util.loadUrlImage
import app.ui.setHtmlTextWithSymbols
import com.obveren.util.updateVisibility

class ThumbnailStoryViewHolder(
    private val binding: ThumbnailStoryBinding,
    itemClickListener: OnLandingItemClickListener
) : BaseItemVH(binding.root, itemClickListener) {

    override fun getImageViews(): List<ImageView> = listOf(binding.innerContent.ivImage)

    /**
     * Read from the inflated layout before any bind, so it holds the layout's own colors.
     */
    private val defaultTitleColors = binding.innerContent.tvTitle.textColors

    init {
        // Hidden once here because bind never touches the category view.
        binding.innerContent.tvCategory.visibility = View.GONE
    }

    override fun bind(item: ThumbnailStory) {
        val story = item.story
        this.story = story

        binding.innerContent.apply {
            bindTextSize(textSize, tvTitle, timeInfoView)
            tvTitle.setHtmlTextWithSymbols(story.title)
            item.textColor?.let {
                tvTitle.setTextColor(it)
            } ?: tvTitle.setTextColor(defaultTitleColors)
            ivImage.loadUrlImage(story.imageUrl)
            tvIndicator.setFlag(story)
            // Called after ivImage.loadUrlImage, so it reads the image view's visibility as that
            // call leaves it.
            icPlay.updateVisibility(
                ivImage.isVisible,
                story.video,
                story.type,
            )

            timeInfoView.bindTimeInfo(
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

        // On tablets the items at positions 1 to 3 have no divider
        if (itemView.context.isTablet()) {
            // The range is inclusive. Indexes 1, 2 and 3 hide the divider, while 0 and 4 onward
            // show it.
            if (item.index in 1..3) {
                // Both outcomes are set explicitly because a reused holder may have hidden the
                // divider for another index; on phones the divider keeps whatever state it already
                // has.
                binding.divider.visibility  = View.GONE
            } else {
                binding.divider.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        val layoutRes = LayoutIds.item_thumbnail_story

        fun create(parent: ViewGroup, itemClickListener: OnLandingItemClickListener): LandingVH {
            return ThumbnailStoryViewHolder(
                binding = ThumbnailStoryBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                itemClickListener = itemClickListener,
            )
        }
    }
}
