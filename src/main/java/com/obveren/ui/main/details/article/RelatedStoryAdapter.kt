/*
 * Lists related stories as thumbnail rows in a ListAdapter, which diffs each submitted list
 * against the current one. Each row holder keeps the story it last bound. Its click listener, set
 * once in init, reads that story at tap time and passes it to OnStoryClickListener. This way a
 * recycled row always reports the story it currently shows.
 */
package com.obveren.ui.main.details.article

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obveren.content.model.LiteStory
import app.ui.binding.VideoThumbnailBinding
import com.obveren.util.loadUrlImage
import app.res.LayoutIds

class RelatedStoryAdapter(
    private val listener: OnStoryClickListener
) : ListAdapter<LiteStory, RelatedStoryAdapter.RelatedStoryViewHolder>(DIFF_CALLBACK) {
    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<LiteStory>() {
            // The same id means the same row, so a story whose fields changed is rebound in place
            // instead of being removed and inserted.
            override fun areItemsTheSame(oldItem: LiteStory, newItem: LiteStory): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: LiteStory, newItem: LiteStory): Boolean {
                // LiteStory's equals decides whether a row with the same id needs rebinding.
                return oldItem == newItem
            }
        }
    }
    interface OnStoryClickListener {
        fun onStoryClick(story: LiteStory)
    }

    class RelatedStoryViewHolder(
        itemView: View, private val listener: OnStoryClickListener
    ) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        /**
         * The inflated item_details_related_story view must contain the views that
         * VideoThumbnailBinding expects, or bind throws.
         */
        private val binding = VideoThumbnailBinding.bind(itemView)
        /**
         * This stays null until the first bind, so an earlier click does nothing.
         */
        private var story: LiteStory? = null

        fun bind(item: LiteStory) {
            this.story = item
            binding.thumbnail.loadUrlImage(item.thumbnailUrl)
            binding.title.setHtmlText(item.title)

            // Clear the movement method once the title view has been laid out
            binding.title.post { binding.title.movementMethod = null }

            // The play icon is hidden unless the story has a program to play.
            binding.playIcon.isGone = !item.hasProgramToPlay()

        }

        override fun onClick(v: View) {
            story?.let { listener.onStoryClick(it) }
        }

        init {
            // One listener serves the holder for its whole life; a rebind only replaces story.
            itemView.setOnClickListener(this)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RelatedStoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.item_details_related_story, parent, false)
        return RelatedStoryViewHolder(view, listener)
    }

    override fun onBindViewHolder(
        holder: RelatedStoryViewHolder,
        position: Int
    ) {
        holder.bind(getItem(position))
    }
}
