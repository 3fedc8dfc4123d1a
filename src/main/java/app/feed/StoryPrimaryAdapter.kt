/*
 * Shows stories as the larger primary thumbnail rows, with the views nested under innerContent,
 * and forwards row and options taps to a StoryPrimaryClickListener. Creation and binding follow
 * the same path as StoryAdapter: the inflated binding and listener go into a new holder, and
 * onBindViewHolder passes the story and the adapter's textSize to bind. In this row the category
 * is shown and the image is loaded through loadPrimaryImage. The diff callback checks identity by
 * full equality and checks contents by id.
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
import app.ui.binding.ItemThumbnailStoryPrimaryBinding
import app.ui.setHtmlTextOrHide
import app.ui.setHtmlTextWithSymbols
import com.obveren.content.model.Story
import com.obveren.settings.model.TextSize

class StoryPrimaryAdapter(private val clickListener: StoryPrimaryClickListener) :
    TextSizeListAdapter<Story, StoryPrimaryAdapter.StoryPrimaryViewHolder>(DIFF_CALLBACK) {

    class StoryPrimaryViewHolder(
        private val binding: ItemThumbnailStoryPrimaryBinding,
        private val clickListener: StoryPrimaryClickListener
    ) : TextSizeViewHolder(binding.root) {

        private var story: Story? = null

        companion object {
            @LayoutRes
            val ITEM_LAYOUT = LayoutIds.item_thumbnail_story_primary
        }

        /**
         * Every view and listener is set again on each bind, so a recycled holder keeps no state
         * from the story it showed before.
         */
        fun bind(story: Story, textSize: TextSize?) {
            this.story = story
            super.bindTextSize(
                textSize, binding.innerContent.tvCategory,
                binding.innerContent.tvTitle, binding.innerContent.timeInfoView
            )

            // Unlike StoryAdapter, the category is filled from story.category through
            // setHtmlTextOrHide rather than always hidden.
            binding.innerContent.tvCategory.setHtmlTextOrHide(story.category)
            binding.innerContent.tvTitle.setHtmlTextWithSymbols(story.title)

            ImageLoader.loadPrimaryImage(binding.innerContent.ivImage, story.imageUrl)
            // Uses the image view's visibility after loadPrimaryImage has run, so the order of
            // these two calls matters.
            ImageLoader.updateVisibility(
                binding.innerContent.icPlay,
                binding.innerContent.ivImage.isVisible,
                story.video,
                story.type
            )

            // itemView is binding.root, which was passed to TextSizeViewHolder, so this is the
            // same row-level click as in StoryAdapter.
            itemView.setOnClickListener {
                clickListener.onItemClick(story)
            }

            binding.innerContent.ivOptions.setOnClickListener {
                clickListener.onShareClick(it, story)
            }


            // The arguments are positional and include story.type. Their order must match
            // bindTimeInfo's parameters: type, then profile image, hide flag and release date.
            binding.innerContent.timeInfoView.bindTimeInfo(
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
        /**
         * RecyclerView calls areContentsTheSame only for pairs that areItemsTheSame accepted,
         * which here means pairs that are equal. The id comparison is therefore run only on those
         * pairs. A story whose title changes is treated as a different item.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Story>() {
            override fun areItemsTheSame(oldItem: Story, newItem: Story): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: Story, newItem: Story): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryPrimaryViewHolder {
        val binding = ItemThumbnailStoryPrimaryBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return StoryPrimaryViewHolder(binding, clickListener)
    }

    interface StoryPrimaryClickListener {
        fun onItemClick(story: Story)
        fun onShareClick(view: View, story: Story)
    }

    override fun onBindViewHolder(holder: StoryPrimaryViewHolder, position: Int) {
        holder.bind(getItem(position), textSize)
    }
}
