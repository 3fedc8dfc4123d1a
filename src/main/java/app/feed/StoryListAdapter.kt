/*
 * Lists stories as rows with an image and a title; a tap on either calls the onStoryClick function
 * given to the constructor. The adapter passes its textSize into every bind, and rows are matched
 * by a diff callback built on full equality.
 */
package app.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.navigation.TextSizeListAdapter
import app.navigation.TextSizeViewHolder
import com.obveren.R
import app.ui.binding.ItemJournalistListingBinding
import com.obveren.util.loadUrlImage
import app.ui.setHtmlTextWithSymbols
import com.obveren.content.model.Story
import com.obveren.settings.model.TextSize

internal class StoryListAdapter(
    private val onStoryClick: (Story) -> Unit,
) : TextSizeListAdapter<Story, StoryListAdapter.StoryViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemJournalistListingBinding.inflate(inflater, parent, false)
        return StoryViewHolder(binding, onStoryClick)
    }

    override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
        holder.bind(getItem(position), textSize)
    }

    internal class StoryViewHolder(
        private val binding: ItemJournalistListingBinding,
        private val onStoryClick: (Story) -> Unit,
    ) : TextSizeViewHolder(binding.root) {

        private var story: Story? = null

        /**
         * Only the title view is scaled by textSize; the image keeps its size. Both click handlers
         * are set again on each bind, so they carry the story now shown.
         */
        fun bind(story: Story, textSize: TextSize?) {
            bindTextSize(textSize, binding.tvName)
            this.story = story
            binding.tvName.setHtmlTextWithSymbols(story.title)
            binding.ivAvatar.loadUrlImage(story.imageUrl)
            binding.tvName.setOnClickListener {
                onStoryClick(story)
            }
            binding.ivAvatar.setOnClickListener {
                onStoryClick(story)
            }
        }

        companion object {
            val LAYOUT_RES = R.layout.item_journalist_listing
        }
    }

    companion object {
        /**
         * Equality decides identity as well as contents, so any changed field makes DiffUtil treat
         * the row as removed and reinserted rather than updated.
         */
        private val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<Story>() {
                override fun areItemsTheSame(
                    oldItem: Story,
                    newItem: Story
                ): Boolean = oldItem == newItem

                override fun areContentsTheSame(
                    oldItem: Story,
                    newItem: Story
                ): Boolean = oldItem == newItem
            }
    }
}
