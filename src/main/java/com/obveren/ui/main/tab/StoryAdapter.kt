/*
 * Lists stories as thumbnail rows in a RecyclerView and forwards clicks to a
 * LandingVH.OnLandingItemClickListener. The ListAdapter diffs submitted lists with DIFF_CALLBACK,
 * creates holders through StoryViewHolder.create, and binds each one by position and by whether
 * the device is a tablet. Binding lives in the companion function bindStory, which only needs a
 * ThumbnailStoryBinding, while the holder keeps the bound story for its click listeners.
 */
package com.obveren.ui.main.tab

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obveren.content.model.Story
import app.ui.binding.ThumbnailStoryBinding
import app.res.LayoutIds
import app.ui.isTablet
import app.ui.loadImage

class StoryAdapter(
    private val itemClickListener: LandingVH.OnLandingItemClickListener
) : ListAdapter<Story, StoryAdapter.StoryViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Both checks use equals, so a story whose fields changed counts as a different item.
         * DiffUtil then reports a removal and an insertion instead of an in-place change.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Story>() {
            override fun areItemsTheSame(oldItem: Story, newItem: Story): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: Story, newItem: Story): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder {
        return StoryViewHolder.create(parent, itemClickListener)
    }

    override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
        val item = getItem(position)
        // isTablet is read from the context on every bind rather than cached.
        holder.bind(item, position, holder.itemView.context.isTablet())
    }

    class StoryViewHolder constructor(
        private val binding: ThumbnailStoryBinding,
        itemClickListener: LandingVH.OnLandingItemClickListener
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            val layoutRes = LayoutIds.item_thumbnail_story_common
            fun create(
                parent: ViewGroup,
                itemClickListener: LandingVH.OnLandingItemClickListener
            ): StoryViewHolder {
                val binding = ThumbnailStoryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return StoryViewHolder(binding, itemClickListener)
            }

            /**
             * Each call sets every view it touches, so a recycled holder shows nothing left over
             * from an earlier story in those views.
             */
            fun bindStory(binding: ThumbnailStoryBinding, item: Story, position: Int, isTablet: Boolean) {
                binding.innerContent.ivImage.loadImage(item.imageUrl)
                binding.innerContent.tvTitle.text = item.title
                binding.innerContent.timeInfoView.bindTimeInfo(
                    time = item.timeDistance,
                    duration = item.duration,
                    iconRes = item.programIcon,
                    author = item.author?.name,
                    profileImageUrl = item.author?.mediaImage,
                    date = item.releaseDate
                )
                // The play icon follows the image: it is hidden when the image view is gone after
                // loadImage, and shown otherwise.
                if (binding.innerContent.ivImage.isGone) {
                    binding.innerContent.icPlay.visibility = View.GONE
                } else {
                    binding.innerContent.icPlay.visibility = View.VISIBLE
                }

                // On tablets the divider is dropped for positions 0 and 1. Every other bind sets
                // the divider back to visible.
                if (isTablet && position <= 1)
                    binding.divider.visibility = View.GONE
                else
                    binding.divider.visibility = View.VISIBLE
            }
        }


        init {
            // The category text is hidden once at creation, and bindStory never changes it.
            binding.innerContent.tvCategory.visibility = View.GONE
            binding.innerContent.ivOptions.setOnClickListener { view ->
                story?.let { story ->
                    itemClickListener.onItemClick(view, story, initEntry = true)
                }
            }
            itemView.setOnClickListener {
                story?.let { story ->
                    itemClickListener.onDataLoaded(story)
                }
            }
        }

        /**
         * This is null until the first bind, so clicks before then are ignored. Each bind replaces
         * it, so clicks act on the story at the holder's current position.
         */
        private var story: Story? = null

        fun bind(item: Story, position: Int, isTablet: Boolean) {
            story = item
            return bindStory(binding, item, position, isTablet)
        }

    }


}
