/*
 * Binds a thumbnail story row: title, adaptive image, play icon, time info and a divider. The
 * title's original colors are captured from the inflated layout, so a recycled holder can drop a
 * per-item color. The category view is hidden once at construction and never shown by bind.
 */
package app.landing.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.landing.item.WatchThumbnailStory as WatchThumbnailStoryItem
import app.res.DrawableRes
import app.res.LayoutIds
import app.ui.AppUtils
import app.ui.ImageLoader
import app.ui.binding.ThumbnailStoryBinding2 as ThumbnailStoryBinding
import app.ui.setHtmlTextWithSymbols
import com.obveren.ui.main.tab.LandingVH
import com.obveren.ui.main.tab.LandingVH.OnLandingItemClickListener

class ThumbnailStoryVH(
    private val binding: ThumbnailStoryBinding,
    itemClickListener: OnLandingItemClickListener
) : BaseStoryViewHolder(binding.root, itemClickListener) {

    /**
     * Captured before any bind changes the color, so it holds the layout's own title colors.
     */
    private val defaultTitleColors = binding.tvTitle.textColors

    init {
        binding.tvCategory.visibility = View.GONE
    }

    override fun bind(item: WatchThumbnailStoryItem) {
        val story = item.story
        setStory(story)
        bindTextSize(textSize, binding.tvTitle, binding.tvCategory, binding.timeInfoView)

        // Title
        binding.tvTitle.setHtmlTextWithSymbols(story.title)
        // A null color restores the title's default color.
        item.textColor?.let { binding.tvTitle.setTextColor(it) } ?: binding.tvTitle.setTextColor(defaultTitleColors)

        // Image
        ImageLoader.loadImageAdaptive(binding.ivImage, story.imageUrl, true)

        // Play icon — hidden when the image is hidden
        if (binding.ivImage.visibility == View.GONE) {
            // Read right after loadImageAdaptive returns, so only a visibility the loader set
            // before returning is seen here.
            binding.icPlay.visibility = View.GONE
        }

        // Time info
        val author = story.author
        // Unlike the featured row, the program icon is always the watch drawable and the story
        // type is not passed; the remaining values are passed by name.
        binding.timeInfoView.bindTimeInfo(
            story.timeDistance,
            story.duration,
            DrawableRes.ic_watch,
            author?.name,
            profileImageUrl = author?.mediaImage,
            hideTime = story.fieldHideTimestamp,
            date = story.releaseDate
        )

        // Hide divider on tablet for index==1
        val context = binding.root.context
        if (AppUtils.isTablet(context) && item.index == 1) {
            binding.divider.visibility = View.GONE
        }
    }

    fun getSharedViews(): List<View> {
        // Only the thumbnail image is exposed.
        return listOf(binding.ivImage)
    }

    companion object {
        val layoutId: Int = LayoutIds.item_thumbnail_story_common

        fun create(parent: ViewGroup, itemClickListener: OnLandingItemClickListener): LandingVH {
            val binding = ThumbnailStoryBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ThumbnailStoryVH(binding, itemClickListener)
        }
    }
}
