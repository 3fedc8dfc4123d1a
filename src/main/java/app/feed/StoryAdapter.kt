/*
 * Shows stories as thumbnail rows, each with title, flag, image, play icon and time info, and
 * forwards row and options taps to a StoryClickListener. onCreateViewHolder inflates the row
 * binding and gives it to a new StoryViewHolder along with the listener. onBindViewHolder passes
 * the story at that position and the adapter's textSize to bind, which resets every view from that
 * story. List updates are diffed with DIFF_CALLBACK, which compares stories by equality.
 */
package app.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import app.navigation.TextSizeListAdapter
import app.navigation.TextSizeViewHolder
import app.res.LayoutIds
import app.ui.ImageLoader
import app.ui.binding.ThumbnailStoryContentBinding
import app.ui.setHtmlTextWithSymbols
import com.obveren.content.mapper.setFlag
import com.obveren.content.model.Story
import com.obveren.settings.model.TextSize

class StoryAdapter(private val clickListener: StoryClickListener) :
    TextSizeListAdapter<Story, StoryAdapter.StoryViewHolder>(DIFF_CALLBACK) {

    class StoryViewHolder(
        private val binding: ThumbnailStoryContentBinding,
        private val clickListener: StoryClickListener
    ) :
        TextSizeViewHolder(binding.root) {

        private var story: Story? = null

        companion object {
            @LayoutRes
            val ITEM_LAYOUT = LayoutIds.item_thumbnail_story
        }

        /**
         * Runs on every bind, including reuse of a recycled holder, so each view and listener is
         * set again from the new story. textSize may be null and is passed unchanged to
         * bindTextSize for the category, title and time views.
         */
        fun bind(story: Story, textSize: TextSize?) {
            this.story = story
            super.bindTextSize(
                textSize, binding.tvCategory, binding.tvTitle, binding.timeInfoView
            )

            // The category is hidden in this row type whatever story.category holds.
            binding.tvCategory.visibility = View.GONE
            binding.tvIndicator.setFlag(story)

            binding.tvTitle.setHtmlTextWithSymbols(story.title)

            ImageLoader.loadUrlImage(binding.ivImage, story.imageUrl)
            // Reads ivImage's visibility as it is after loadUrlImage, so this call must stay after
            // the load.
            ImageLoader.updateVisibility(binding.icPlay, binding.ivImage.isVisible, story.video, story.type)

            // The lambdas capture the story parameter, and each bind replaces them, so a tap
            // reports the story from this holder's latest bind.
            binding.root.setOnClickListener {
                clickListener.onItemClick(story)
            }

            binding.ivOptions.setOnClickListener {
                clickListener.onShareClick(it, story)
            }

            // Author is nullable, so name and profile image are null when the story has no author.
            binding.timeInfoView.bindTimeInfo(
                story.timeDistance,
                story.duration,
                story.programIcon,
                story.author?.name,
                profileImageUrl = story.author?.mediaImage,
                hideTime = story.fieldHideTimestamp,
                date = story.releaseDate
            )
        }
    }

    companion object {
        /**
         * areItemsTheSame uses full equality, so a story that changes in any compared field counts
         * as a removal plus an insertion rather than an in-place change.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Story>() {
            override fun areItemsTheSame(oldItem: Story, newItem: Story): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: Story, newItem: Story): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder {
        val binding = ThumbnailStoryContentBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return StoryViewHolder(binding, clickListener)
    }

    interface StoryClickListener {
        fun onItemClick(story: Story)
        fun onShareClick(view: View, story: Story)
    }

    override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
        holder.bind(getItem(position), textSize)
    }
}
