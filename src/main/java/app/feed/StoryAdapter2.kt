/*
 * Lists stories as top-thumbnail rows and reports taps on a row or on its options button to a
 * StoryClickListener. The adapter diffs with DIFF_CALLBACK, inflates one binding per holder, and
 * binds each story with its position and the adapter's current textSize. The holder fills in the
 * category, title, flag, image, play icon and time information. On each bind it also sets click
 * listeners that capture the story being bound.
 */
package app.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import app.navigation.TextSizeListAdapter
import app.navigation.TextSizeViewHolder
import app.res.LayoutIds
import app.ui.binding.TopThumbnailStoryBinding
import app.ui.loadImage
import app.ui.setHtmlTextOrHide
import app.ui.setHtmlTextWithSymbols
import com.obveren.content.mapper.setFlag
import com.obveren.content.model.Story
import com.obveren.settings.model.TextSize

class StoryAdapter2(
    private val itemClickListener: StoryClickListener
) :
    TextSizeListAdapter<Story, StoryAdapter2.StoryViewHolder>(DIFF_CALLBACK) {

    /**
     * Implemented by the caller; onStoryImageClicked also receives the options view that was
     * tapped.
     */
    interface StoryClickListener {
        fun onStoryClicked(story: Story)

        fun onStoryImageClicked(view: View, story: Story)
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Story>() {
            override fun areItemsTheSame(
                oldItem: Story,
                newItem: Story
            ): Boolean = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: Story,
                newItem: Story
            ): Boolean = oldItem.id == newItem.id
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = TopThumbnailStoryBinding.inflate(inflater, parent, false)
        return StoryViewHolder(binding, itemClickListener)
    }

    override fun onBindViewHolder(
        holder: StoryViewHolder,
        position: Int
    ) {
        holder.bind(getItem(position), position, textSize)
    }

    class StoryViewHolder(
        private val binding: TopThumbnailStoryBinding,
        private val clickListener: StoryClickListener
    ) :
        TextSizeViewHolder(binding.root) {

        private var story: Story? = null

        companion object {
            @LayoutRes
            val LAYOUT_RES = LayoutIds.item_top_thumbnail_story_primary
        }

        fun bind(
            story: Story,
            position: Int,
            textSize: TextSize?
        ) {
            this.story = story
            // The first row shows no divider above it and every later row shows one; the safe call
            // skips any layout whose binding has no divider.
            if (position == 0) {
                binding.divider?.visibility = View.GONE
            } else {
                binding.divider?.visibility = View.VISIBLE
            }

            val innerTop = binding.innerTopContent
            bindTextSize(textSize, innerTop.tvCategory, innerTop.tv_title, innerTop.time_info_view)

            innerTop.tvCategory.setHtmlTextOrHide(story.category)
            innerTop.tv_title.setHtmlTextWithSymbols(story.title)
            innerTop.tvIndicator.setFlag(story)

            innerTop.iv_image.loadImage(story.imageUrl)

            innerTop.ic_play.visibility = if (story.video != null) View.VISIBLE else View.GONE
            // Checked after loadImage, so a hidden image also hides the play icon, even when the
            // story has a video.
            if (innerTop.iv_image.visibility == View.GONE) {
                innerTop.ic_play.visibility = View.GONE
            }
            // Set again on every bind so that a recycled holder reports the story it now shows,
            // not one it showed before.
            itemView.setOnClickListener {
                clickListener.onStoryClicked(story)
            }

            innerTop.iv_options.setOnClickListener {
                clickListener.onStoryImageClicked(it, story)
            }

            // The arguments are positional, so their order must match bindTimeInfo's parameter
            // order; the author fields are null when the story has no author.
            innerTop.time_info_view.bindTimeInfo(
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
}
