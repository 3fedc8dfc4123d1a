/*
 * Binds Story items into carousel cards with a title, thumbnail and category, diffed with
 * Story.DIFF_UTIL through CarouselAdapter. Each holder installs its click listener once, at
 * creation. The listener reads whichever story bind stored last, so a recycled holder reports its
 * current item rather than the one it was created for.
 */
package app.landing.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obveren.content.model.Story
import com.obveren.ui.main.tab.LandingVH

import app.res.LayoutIds
import app.ui.ImageLoader
import app.ui.binding.ExternalContentBinding

import app.landing.item.CarouselAdapter

internal class ExternalContentAdapter(
    private val onItemClickListener: LandingVH.OnLandingItemClickListener
) : CarouselAdapter<Story, ExternalContentAdapter.ExternalContentViewHolder>(
    Story.DIFF_UTIL
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExternalContentViewHolder {
        val binding =
            ExternalContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ExternalContentViewHolder(binding, onItemClickListener)
    }

    override fun onBindViewHolder(holder: ExternalContentViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class ExternalContentViewHolder(
        private val binding: ExternalContentBinding,
        onItemClickListener: LandingVH.OnLandingItemClickListener
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Set by bind, and a click before the first bind does nothing.
         */
        private var story: Story? = null

        init {
            binding.root.setOnClickListener {
                story?.let {
                    // Unlike the other carousels, the story is wrapped in
                    // ExternalContentViewHolder.ExternalContent so the listener can tell external content
                    // apart.
                    onItemClickListener.onDataLoaded(
                        com.obveren.ui.main.tab.ExternalContentViewHolder.ExternalContent(
                            it
                        )
                    )
                }
            }
        }

        fun bind(story: Story) {
            this.story = story
            binding.tvTitle.text = story.title
            // The same image view is reused across recycled stories, and each bind starts a new
            // load for the current story.
            ImageLoader.loadThumbnail(binding.thumbnailImage, story.imageUrl)
            binding.tvCategory.text = story.category
        }

        /**
         * Exposes the item layout id to other code, while inflation here goes through
         * ExternalContentBinding.
         */
        companion object {
            val layoutRes = LayoutIds.item_external_content
        }
    }
}
