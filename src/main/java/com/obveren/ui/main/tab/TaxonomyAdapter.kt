/*
 * Stories reach the grid only through setStories, and ListAdapter diffs each new list against the
 * shown one with Story.DIFF_UTIL. Each holder sets its click listener once, when it is created,
 * and that listener reads the holder's story field at tap time, so a recycled holder reports the
 * story it shows now. A tap before the first bind does nothing, because story is still null.
 */
package com.obveren.ui.main.tab

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ThumbnailBinding
import app.ui.loadImage
import com.obveren.content.model.Story

/**
 * The taxonomy listing's grid of story thumbnails. A tap reports the story as
 * TaxonomyViewHolder.Taxonomy through onDataLoaded.
 */
class TaxonomyAdapter(
    private val itemClickListener: LandingVH.OnLandingItemClickListener
) : ListAdapter<Story, TaxonomyAdapter.TaxonomyStoryViewHolder>(Story.DIFF_UTIL) {

    /**
     * ListAdapter ignores a second submit of the same list instance, so a changed listing must
     * arrive as a new list.
     */
    fun setStories(stories: List<Story>) {
        submitList(stories)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaxonomyStoryViewHolder {
        val binding = ThumbnailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TaxonomyStoryViewHolder(binding, itemClickListener)
    }

    override fun onBindViewHolder(holder: TaxonomyStoryViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class TaxonomyStoryViewHolder(
        private val binding: ThumbnailBinding,
        itemClickListener: LandingVH.OnLandingItemClickListener
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Replaced on every bind. This is the only link between a row and its data.
         */
        private var story: Story? = null

        init {
            binding.root.setOnClickListener {
                story?.let { itemClickListener.onDataLoaded(TaxonomyViewHolder.Taxonomy(it)) }
            }
        }

        fun bind(story: Story) {
            this.story = story
            binding.thumbnail.loadImage(story.imageUrl)
        }
    }
}
