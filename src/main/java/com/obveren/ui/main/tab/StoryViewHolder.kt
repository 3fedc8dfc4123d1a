/*
 * Shows a normal story row with an image, a flag indicator, a title and a time-info line. At
 * construction the holder hides the category and shows the image only on tablets. bind stores the
 * story on BaseItemVH, then fills each view from it. The title uses the item's textColor when one
 * is given and otherwise falls back to the layout's original colours.
 */
package com.obveren.ui.main.tab

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.obveren.content.mapper.setFlag
import app.ui.binding.ItemStoryBinding
import app.landing.item.NormalStoryItem
import app.res.LayoutIds
import app.ui.AppUtils
import com.obveren.util.loadUrlImage
import app.ui.setHtmlTextWithSymbols

class StoryViewHolder(
    private val binding: ItemStoryBinding,
    onItemClickListener: LandingVH.OnLandingItemClickListener
) :
    BaseItemVH(binding.root, onItemClickListener) {

    /**
     * Read from the freshly inflated title before any bind changes it, so a reused row that had a
     * custom colour returns to the default when the next item has no textColor.
     */
    private val defaultTitleColors = binding.tvTitle.textColors

    init {
        binding.tvCategory.visibility = View.GONE
        // Visibility is set once per holder from the device type, not per item; bind loads the
        // image URL either way.
        binding.ivImage.isVisible = AppUtils.isTablet(binding.root.context)

    }

    override fun bind(item: NormalStoryItem) {
        val story = item.story
        // Kept on BaseItemVH, which received the click listener, so the base class holds the story
        // of the current bind.
        this.story = story


        binding.apply {
            // The title and the time-info view both take the holder's textSize before their
            // contents are set.
            bindTextSize(textSize, tvTitle, timeInfoView)
            ivImage.loadUrlImage(story.imageUrl)
            tvIndicator.setFlag(story)
            tvTitle.setHtmlTextWithSymbols(story.title)
            item.textColor?.let {
                tvTitle.setTextColor(it)
            } ?: tvTitle.setTextColor(defaultTitleColors)

            ivImage.loadUrlImage(story.imageUrl)
            timeInfoView.bindTimeInfo(
                story.timeDistance,
                story.duration,
                story.programIcon,
                story.author?.name,
                story.type,
                story.author?.mediaImage,
                story.fieldHideTimestamp,
                story.releaseDate
            )
        }

    }

    companion object {
        val ITEM_LAYOUT = LayoutIds.item_story

        fun create(
            parent: ViewGroup,
            itemClickListener: LandingVH.OnLandingItemClickListener
        ): LandingVH {
            return StoryViewHolder(
                ItemStoryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                itemClickListener
            )
        }

        fun getLayoutId() = ITEM_LAYOUT
    }
}
