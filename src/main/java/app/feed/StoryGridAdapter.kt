/*
 * Shows stories as grid cells with an optional category line, and reports taps on a cell or on its
 * options button to a StoryGridListener. onCreateViewHolder inflates one binding per holder.
 * onBindViewHolder passes the story, the adapter's textSize and the current showCategory flag to
 * the holder. The holder fills every view and binds both click listeners to that story again.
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
import app.ui.binding.ItemStoryBinding
import app.ui.loadImage
import app.ui.setHtmlTextOrHide
import app.ui.setHtmlTextWithSymbols
import com.obveren.content.mapper.setFlag
import com.obveren.content.model.Story
import com.obveren.settings.model.TextSize

/**
 * showCategory is read on every bind, so changing it affects only rows bound after the change.
 */
class StoryGridAdapter(
    private val itemClickListener: StoryGridListener,
    var showCategory: Boolean = true
) : TextSizeListAdapter<Story, StoryGridAdapter.CategorizedStoryViewHolder>(DIFF_CALLBACK) {

    interface StoryGridListener {
        fun onStoryClicked(story: Story)

        fun onStoryImageClicked(

            view: View,

            story: Story

        )
    }

    class CategorizedStoryViewHolder(

        private val binding: ItemStoryBinding,

        private val clickListener: StoryGridListener

    ) : TextSizeViewHolder(binding.root) {

        companion object {
            @LayoutRes
            val LAYOUT_RES = LayoutIds.item_story
        }

        /**
         * Set on each bind; the click listeners use the story captured in bind rather than this
         * field.
         */
        var story: Story? = null

        fun bind(
            story: Story,
            textSize: TextSize?,
            showCategory: Boolean
        ) {

            this.story = story

            bindTextSize(
                textSize,
                binding.tvTitle,
                binding.tvCategory,
                binding.timeInfoView
            )

            // Shown only when hasProgramToPlay returns true.
            binding.icPlay.visibility =
                if (story.hasProgramToPlay()) View.VISIBLE else View.GONE

            if (showCategory) {

                // Made visible first because a recycled cell may have been hidden before;
                // setHtmlTextOrHide can then hide it again, depending on the story's category.
                binding.tvCategory.visibility = View.VISIBLE

                binding.tvCategory.setHtmlTextOrHide(story.category)

            } else {

                binding.tvCategory.visibility = View.GONE

            }

            binding.tvTitle.setHtmlTextWithSymbols(story.title)

            binding.tvIndicator.setFlag(story)

            binding.ivImage.loadImage(story.imageUrl)

            // Forced visible on every bind, whatever an earlier bind left.
            binding.timeInfoView.visibility = View.VISIBLE

            // Named arguments skip the type parameter, which this call does not pass.
            binding.timeInfoView.bindTimeInfo(
                story.timeDistance,
                story.duration,
                story.programIcon,
                story.author?.name,
                profileImageUrl = story.author?.mediaImage,
                hideTime = story.fieldHideTimestamp,
                date = story.releaseDate
            )

            binding.ivOptions.setOnClickListener {
                clickListener.onStoryImageClicked(it, story)
            }

            binding.f.setOnClickListener {
                clickListener.onStoryClicked(story)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategorizedStoryViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        val binding = ItemStoryBinding.inflate(inflater, parent, false)

        return CategorizedStoryViewHolder(binding, itemClickListener)
    }

    override fun onBindViewHolder(holder: CategorizedStoryViewHolder, position: Int) {

        holder.bind(getItem(position), textSize, showCategory)
    }

    companion object {

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Story>() {

            // Both checks use full equality, so a story with any changed field is matched as a
            // different item.
            override fun areItemsTheSame(oldItem: Story, newItem: Story): Boolean {

                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: Story, newItem: Story): Boolean {

                return oldItem == newItem
            }
        }
    }
}
