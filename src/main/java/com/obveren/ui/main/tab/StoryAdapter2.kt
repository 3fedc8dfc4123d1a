/*
 * Shows Story items as tablet featured-story cards in a list adapter. The adapter makes holders
 * through StoryViewHolder.create and binds each position by handing its Story to bind, which
 * stores it and fills the views through bindStory. Click listeners are set once per holder and
 * read the stored story only when tapped, so they report whichever item the holder last bound.
 */
package com.obveren.ui.main.tab

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obveren.content.model.Story
import app.ui.binding.ListenFeaturedStoryTabletBinding
import com.obveren.util.loadUrlImage
import app.res.LayoutIds
import app.navigation.TextSizeListAdapter

class StoryAdapter2(
    private val itemClickListener: LandingVH.OnLandingItemClickListener,
) : TextSizeListAdapter<Story, StoryAdapter2.StoryViewHolder>(
    object : DiffUtil.ItemCallback<Story>() {
        /**
         * Both checks use equals, so a story whose fields change counts as a different item, and
         * DiffUtil reports a removal plus an insertion instead of an in-place change.
         */
        override fun areItemsTheSame(oldItem: Story, newItem: Story): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Story, newItem: Story): Boolean {
            return oldItem == newItem
        }
    },
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder {
        return StoryViewHolder.create(parent, itemClickListener)
    }

    override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class StoryViewHolder(
        private val binding: ListenFeaturedStoryTabletBinding,
        itemClickListener: LandingVH.OnLandingItemClickListener,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Listeners are attached once at creation, not in bind, so recycling a holder never stacks
         * extra listeners.
         */
        init {
            binding.ivOptions.setOnClickListener {
                onPlayClick(this, itemClickListener, it)
            }
            itemView.setOnClickListener {
                onItemClick(this, itemClickListener, it)
            }
        }

        /**
         * Null until the first bind; a tap before then does nothing because both handlers skip a
         * null story.
         */
        private var story: Story? = null

        fun bind(item: Story) {
            story = item
            bindStory(binding, item)
        }

        companion object {
            val layoutId = LayoutIds.item_listen_featured_story_tablet

            fun create(
                parent: ViewGroup,
                itemClickListener: LandingVH.OnLandingItemClickListener,
            ): StoryViewHolder {
                return StoryViewHolder(
                    ListenFeaturedStoryTabletBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    ),
                    itemClickListener,
                )
            }

            fun onItemClick(
                holder: StoryViewHolder,
                listener: LandingVH.OnLandingItemClickListener,
                v: View?,
            ) {
                // A tap on the whole card reports the story through onDataLoaded, not onItemClick.
                holder.story?.let {
                    listener.onDataLoaded(it)
                }
            }

            fun onPlayClick(
                holder: StoryViewHolder,
                listener: LandingVH.OnLandingItemClickListener,
                v: View?,
            ) {
                // The options icon reports through onItemClick with the tapped view and true; v
                // comes from the click listener, so it is non-null here.
                holder.story?.let {
                    listener.onItemClick(v!!, it, true)
                }
            }

            fun bindStory(
                binding: ListenFeaturedStoryTabletBinding,
                item: Story,
            ) {
                binding.ivImage.loadUrlImage(item.imageUrl)
                binding.tvTitle.text = item.title
                // A story without an author passes null for both the author name and its image;
                // the fifth and seventh arguments are always null.
                binding.timeInfoView.bindTimeInfo(
                    item.timeDistance,
                    item.duration,
                    item.programIcon,
                    item.author?.name,
                    null,
                    item.author?.mediaImage,
                    null,
                    item.releaseDate,
                )
            }
        }
    }
}
