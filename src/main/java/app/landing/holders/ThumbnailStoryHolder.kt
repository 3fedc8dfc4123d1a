/*
 * Provides a landing-list holder for a thumbnail story with title, brief, image and time info. The
 * title's original colors are captured at construction so that items without their own color can
 * return to them. The category view is hidden once and never shown by bind.
 */
package app.landing.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import app.landing.item.WatchFeatureThumbnailStory as WatchFeatureThumbnailStoryItem
import app.res.ColorResources
import app.res.DrawableRes
import app.res.LayoutIds
import app.ui.ImageLoader
import app.ui.binding.WatchFeatureThumbnailStoryContentBinding
import app.ui.setHtmlTextWithSymbols
import com.obveren.ui.main.tab.LandingVH

class ThumbnailStoryHolder(
    private val binding: WatchFeatureThumbnailStoryContentBinding,
    itemClickListener: LandingVH.OnLandingItemClickListener,
) : BaseStoryViewHolder(binding.root, itemClickListener) {

    /**
     * Captured from the freshly inflated layout, before any bind applies an item color. A recycled
     * holder can then go back to the layout's color state list.
     */
    private val defaultTitleColors = binding.title.textColors

    init {
        // Set only here, so every bound item keeps the category hidden.
        binding.category.visibility = View.GONE
    }

    override fun bind(item: WatchFeatureThumbnailStoryItem) {
        val story = item.story
        setStory(story)
        bindTextSize(textSize, binding.title, binding.category, binding.brief, binding.timeInfo)
        binding.title.setHtmlTextWithSymbols(story.title)
        // A null text color restores the title's default color.
        item.textColor?.let { color ->
            binding.title.setTextColor(color)
        } ?: binding.title.setTextColor(defaultTitleColors)
        ImageLoader.loadImageAdaptive(binding.image, story.imageUrl,true)
        // The brief view can be absent from the layout. When present, its text is set from the
        // description and its color is forced to watch_title_color on every bind.
        binding.brief?.let { it.setHtmlText(story.description) }
        binding.brief?.let { textView ->
            textView.setTextColor(ContextCompat.getColor(itemView.context, ColorResources.watch_title_color))
        }
        // The play icon is only hidden here, when the image view is gone; bind never makes it
        // visible.
        if(binding.image.isGone) binding.playIcon.isGone = true

        // The time info always uses the fixed ic_watch icon rather than the story's program icon,
        // and passes no story type.
        binding.timeInfo.bindTimeInfo(
            story.timeDistance,
            story.duration,
            DrawableRes.ic_watch,
            story.author?.name,
            profileImageUrl = story.author?.mediaImage,
            hideTime = story.fieldHideTimestamp,
            date = story.releaseDate

        )
    }

    fun getTransitionViews() = listOf(binding.image)

    companion object Factory {

        private val layoutId = LayoutIds.item_watch_feature_thumbnail_story_content

        fun create(
            parent: ViewGroup,
            itemClickListener: LandingVH.OnLandingItemClickListener,
        ): LandingVH {
            // Inflated without attaching; RecyclerView adds holder views itself.
            val v = WatchFeatureThumbnailStoryContentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return ThumbnailStoryHolder(v, itemClickListener)
        }

        fun getLayoutId() = layoutId
    }
}
