/*
 * Lists Story rows, each showing an image and a title sized to the adapter's current text size. A
 * tap on a row is passed to the landing listener's onDataLoaded. A tap on the row's options icon
 * is passed to onItemClick with false. Each holder remembers the story it last bound, so its click
 * handlers, which are set once in init, always act on that story. Differences between lists are
 * found through DIFF_CALLBACK, which compares stories only by equality.
 */
package com.obveren.ui.main.tab

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.obveren.content.model.Story
import com.obveren.settings.model.TextSize
import com.obveren.ui.main.tab.LandingVH.OnLandingItemClickListener
import app.ui.binding.FeaturedStoryTabletBinding
import app.navigation.TextSizeListAdapter
import app.navigation.TextSizeViewHolder
import app.res.LayoutIds
import app.ui.ImageLoader

class StoryListAdapter(private val itemClickListener: OnLandingItemClickListener) :
    TextSizeListAdapter<Story, StoryListAdapter.ListenTaxonomyStoryVH>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListenTaxonomyStoryVH {
        return ListenTaxonomyStoryVH.create(parent, itemClickListener)
    }

    override fun onBindViewHolder(holder: ListenTaxonomyStoryVH, position: Int) {
        // The text size is passed on every bind, so rebinding a row picks up a size change made on
        // the adapter.
        holder.bind(getItem(position), textSize)
    }

    class ListenTaxonomyStoryVH(
        private val binding: FeaturedStoryTabletBinding,
        itemClickListener: OnLandingItemClickListener
    ) : TextSizeViewHolder(binding.root) {

        /**
         * Null until the first bind, so clicks on a holder that has never been bound do nothing.
         */
        private var story: Story? = null

        init {
            // The listeners are set once per holder and read story when clicked, so they never
            // need to be reset on rebind.
            binding.optionsIcon.setOnClickListener { view ->
                onImageClick(
                    itemClickListener,
                    view
                )
            }
            itemView.setOnClickListener { view ->
                onItemClick(
                    itemClickListener,
                    view
                )
            }
        }

        private fun onItemClick(
            itemClickListener: OnLandingItemClickListener,
            view: View?
        ) {
            story?.let {
                itemClickListener.onDataLoaded(it)
            }
        }

        /**
         * Passes the tapped icon view itself, so the listener gets the options icon and not the
         * whole row.
         */
        private fun onImageClick(
            itemClickListener: OnLandingItemClickListener,
            view: View
        ) {
            story?.let {
                itemClickListener.onItemClick(view, it, false)
            }
        }

        /**
         * The story is stored before drawing, so a click right after bind already sees the new
         * story.
         */
        fun bind(item: Story, size: TextSize?) {
            story = item
            bindStory(binding, item, size)
        }

        companion object {
            private val LAYOUT_RES = LayoutIds.item_listen_taxonomy_featured_story_tablet

            fun create(
                parent: ViewGroup,
                itemClickListener: OnLandingItemClickListener
            ): ListenTaxonomyStoryVH {
                val binding = FeaturedStoryTabletBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return ListenTaxonomyStoryVH(
                    binding, itemClickListener
                )
            }

            /**
             * Takes the binding as an argument, so it works on any FeaturedStoryTabletBinding
             * without needing a holder. It sets the text size on the title, loads the image from
             * the story's URL and then sets the title text.
             */
            fun bindStory(
                binding: FeaturedStoryTabletBinding,
                item: Story,
                size: TextSize?
            ) {
                TextSizeViewHolder.applyTextSize(size, binding.titleText)
                ImageLoader.loadUrlImage(binding.image, item.imageUrl)
                binding.titleText.text = item.title
            }
        }
    }

    companion object {
        /**
         * Both checks use ==, so a story whose fields change is not seen as the same item and is
         * handled as a removal plus an insertion rather than a change.
         */
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<Story> =
            object : DiffUtil.ItemCallback<Story>() {
                override fun areItemsTheSame(oldItem: Story, newItem: Story): Boolean {
                    return oldItem == newItem
                }

                override fun areContentsTheSame(oldItem: Story, newItem: Story): Boolean {
                    return oldItem == newItem
                }
            }
    }
}
