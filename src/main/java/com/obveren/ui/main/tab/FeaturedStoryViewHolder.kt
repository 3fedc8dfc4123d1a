/*
 * Binds one featured story into a card whose look depends on the item's landing type and on
 * whether the device is a tablet. bind stores the story on the base holder and sizes the text. It
 * then picks the title color and card background, sets margins, loads the image, and fills the
 * title and time info. Because holders are reused, every styling choice is set on each bind rather
 * than taken from the layout. The title colors read at construction are the value that gets
 * restored.
 */
package com.obveren.ui.main.tab

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.obveren.content.mapper.setFlag
import com.obveren.content.model.LandingType
import com.obveren.ui.main.tab.LandingVH.OnLandingItemClickListener
import app.ui.binding.FeaturedStoryBinding2
import app.landing.item.FeaturedStoryItem
import app.res.ColorResources
import app.res.DimenResources
import app.res.DrawableRes
import app.res.LayoutIds
import app.ui.ImageLoader
import app.ui.applyMargins
import app.ui.getColorCompat
import app.ui.isTablet
import app.ui.setHtmlTextWithSymbols

class FeaturedStoryViewHolder(
    private val binding: FeaturedStoryBinding2,
    itemClickListener: OnLandingItemClickListener
) : BaseItemVH(binding.root, itemClickListener) {

    /**
     * Captured once from the inflated layout, before any bind changes the color, so non-watch
     * items can get the original colors back after a reused holder showed a watch item.
     */
    private val defaultTitleColors = binding.title.textColors

    override fun getImageViews(): List<ImageView> = listOf(binding.image)

    override fun bind(item: FeaturedStoryItem) {
        val story = item.story
        // Stored on the base holder so it always reflects the item now shown.
        this.story = story

        bindTextSize(
            textSize,
            binding.category,
            binding.title,
            binding.timeInfo,
        )

        binding.category.visibility = View.GONE
        binding.indicator.setFlag(story)

        // Both branches set the title color and the background, so a holder moving between watch
        // and other items never keeps the previous look.
        if (item.landingType == LandingType.WATCH) {
            binding.title.setTextColor(ContextCompat.getColor(itemView.context, ColorResources.header_color_grey))
            binding.contentLayout.background = ContextCompat.getDrawable(itemView.context, DrawableRes.bg_bottom_round_dark)
        } else {
            binding.title.setTextColor(defaultTitleColors)
            binding.contentLayout.background = ContextCompat.getDrawable(itemView.context, DrawableRes.bg_bottom_round)
        }

        if (!itemView.context.isTablet()) {
            // On phones, margins are applied only when labelDisplay is false; a true value leaves
            // the container's margins as they already are.
            if (!item.labelDisplay){
                val bottomMargin = itemView.context.resources.getDimensionPixelOffset(DimenResources.landing_item_space)
                val topMargin = itemView.context.resources.getDimensionPixelOffset(DimenResources.dp_30)
                binding.container.applyMargins(0, topMargin, 0, bottomMargin)
            }
        } else {
            val bottomMargin = itemView.context.resources.getDimensionPixelOffset(DimenResources.landing_item_space)
            binding.container.applyMargins(0, 0, 0, bottomMargin)
        }
        // The same watch check that picked the dark background is passed to the image load as the
        // flag for vertical adaptation.
        val adaptVertical = item.landingType == LandingType.WATCH
        ImageLoader.loadImageAdaptive(binding.image, story.imageUrl, adaptVertical)

        binding.title.isVisible = true
        binding.timeInfo.isVisible = true
        binding.title.setHtmlTextWithSymbols(story.title)
        // A text color of 0 falls back to the theme's black/white color
        item.textColor?.let {
            if (it == 0) binding.title.setTextColor(itemView.context.getColorCompat(ColorResources.black_white))
            else binding.title.setTextColor(it)
        }

        binding.timeInfo.bindTimeInfo(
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

    companion object {
        val layoutRes = LayoutIds.item_featured_story

        fun create(parent: ViewGroup, itemClickListener: OnLandingItemClickListener): LandingVH {
            return FeaturedStoryViewHolder(
                binding = FeaturedStoryBinding2.inflate(LayoutInflater.from(parent.context), parent, false),
                itemClickListener = itemClickListener,
            )
        }
    }
}
