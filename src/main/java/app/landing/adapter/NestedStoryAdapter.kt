/*
 * Lists HomeStory entries as featured-story rows, applies the adapter's text size, and forwards
 * row and options taps to a StoryClickCallback. Each bind resets the row's visibility, loads its
 * image and fills the time info from the wrapped story. Items are compared by plain equality for
 * both identity and contents.
 */
package app.landing.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil

import com.obveren.content.mapper.setFlag
import com.obveren.content.model.HomeStory
import com.obveren.content.model.Story
import com.obveren.settings.model.TextSize

import app.navigation.TextSizeListAdapter
import app.navigation.TextSizeViewHolder
import app.res.LayoutIds
import com.obveren.util.loadUrlImage
import app.ui.binding.FeaturedStoryBinding2
import app.ui.setHtmlTextWithSymbols

class NestedStoryAdapter(
    private val itemClickListener: StoryClickCallback
) : TextSizeListAdapter<HomeStory, NestedStoryAdapter.HomeStoryViewHolder>(DIFF_UTIL) {

    /**
     * Returning showImage as the view type keeps holders with different showImage values in
     * separate recycling pools.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).showImage

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HomeStoryViewHolder {
        val binding =
            FeaturedStoryBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return HomeStoryViewHolder(binding, itemClickListener)
    }

    override fun onBindViewHolder(holder: NestedStoryAdapter.HomeStoryViewHolder, position: Int) {
        holder.bind(getItem(position), position, textSize)
    }

    class HomeStoryViewHolder(
        private val binding: FeaturedStoryBinding2,
        private val itemClickListener: StoryClickCallback
    ) : TextSizeViewHolder(binding.root) {

        private var story: Story? = null

        fun bind(homeStory: HomeStory, position: Int, size: TextSize?) {
            bindTextSize(
                size,
                binding.title,
                binding.category,
                binding.brief,
                binding.timeInfo
            )
            this.story = homeStory.story
            with(binding) {

                val story = homeStory.story
                // Visibility is set on every bind because holders are recycled and a previous row
                // may have changed it.
                title.visibility = View.VISIBLE
                timeInfo.visibility = View.VISIBLE
                category.visibility = View.GONE
                title.setHtmlTextWithSymbols(story.title)
                indicator.setFlag(story)
                image.loadUrlImage(story.imageUrl)
                if (image.isGone) {
                    playIcon.isGone = true
                }
                // The play icon follows whether the story has a video.
                playIcon.isVisible = story.video != null
                // Both listeners are replaced on each bind and capture this bind's story, so taps
                // always refer to the row's current item.
                itemView.setOnClickListener { itemClickListener.onStoryClick(story) }
                options.setOnClickListener { itemClickListener.onMoreClick(it, story) }
                timeInfo.bindTimeInfo(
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
            val layoutRes = LayoutIds.item_featured_story
        }
    }

    companion object {
        /**
         * Because both checks use equality, any change to a HomeStory makes DiffUtil treat it as a
         * different item, which it removes and re-inserts rather than updating in place.
         */
        val DIFF_UTIL = object : DiffUtil.ItemCallback<HomeStory>() {

            override fun areItemsTheSame(oldItem: HomeStory, newItem: HomeStory): Boolean =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: HomeStory, newItem: HomeStory): Boolean =
                oldItem == newItem
        }
    }


    /**
     * A row tap passes only the story, while an options tap also passes the tapped view, which can
     * serve as an anchor.
     */
    interface StoryClickCallback {
        fun onStoryClick(story: Story)
        fun onMoreClick(view: View, story: Story)
    }
}
