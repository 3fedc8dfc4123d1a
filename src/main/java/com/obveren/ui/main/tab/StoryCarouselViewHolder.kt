/*
 * Shows a group of stories laid out by device type. Tablets put every story in a two-column grid,
 * while phones show the first story in a header and the rest in a single-column list. The nested
 * adapter and its layout manager are set up once in init, and bind only swaps the list. Clicks on
 * the root and on the options icon both act on the first story, which bind stores.
 */
package com.obveren.ui.main.tab

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.obveren.ui.main.tab.LandingVH.OnLandingItemClickListener
import app.ui.binding.FeaturedStoryBinding
import app.landing.item.FeaturedStoryListen
import app.res.LayoutIds
import app.ui.isTablet
import com.obveren.util.loadUrlImage
import app.ui.setHtmlTextWithSymbols

class StoryCarouselViewHolder(
    private val binding: FeaturedStoryBinding,
    itemClickListener: OnLandingItemClickListener
) : BaseItemVH(binding.root, itemClickListener) {

    /**
     * Created once per holder and reused across binds; submitList replaces its content each time.
     */
    private val adapter = StoryAdapter(itemClickListener = itemClickListener)

    private val defaultTitleColors = binding.tvTitle.textColors

    init {
        binding.root.setOnClickListener {
            story?.let { itemClickListener.onDataLoaded(it) }
        }

        // Returns early when no story is bound, for example after binding an item whose stories
        // list is empty.
        binding.ivOptions.setOnClickListener { view ->
            val story = this.story ?: return@setOnClickListener
            itemClickListener.onItemClick(view, story, true)
        }

        if (itemView.context.isTablet()) {
            binding.rvListing.layoutManager = GridLayoutManager(itemView.context, 2)
        } else {
            binding.rvListing.layoutManager = LinearLayoutManager(itemView.context)
        }

        binding.rvListing.adapter = adapter
    }

    override fun getImageViews(): List<ImageView> = listOf(binding.ivImage)

    override fun bind(item: FeaturedStoryListen) {
        // Set in both layouts so the root and options clicks still work on tablets, even though
        // the tablet branch fills no header.
        story = item.stories.firstOrNull()
        if (itemView.context.isTablet()) {
            adapter.submitList(item.stories)
        } else {
            // The first story is shown in the header, the rest in the list below
            item.stories.firstOrNull()?.let { story ->
                binding.ivImage.loadUrlImage(story.imageUrl)

                binding.tvTitle.setHtmlTextWithSymbols(story.title)
                binding.timeInfoView.bindTimeInfo(
                    time = story.timeDistance,
                    duration = story.duration,
                    iconRes = story.programIcon,
                    author = story.author?.name,
                    storyType = story.type,
                    profileImageUrl = story.author?.mediaImage,
                    hideTime = story.fieldHideTimestamp,
                    date = story.releaseDate
                )
            }
            // A null textColor restores the title's default color.
            item.textColor?.let { binding.tvTitle.setTextColor(it) } ?: binding.tvTitle.setTextColor(defaultTitleColors)

            // drop(1) matches the header. With three stories the list gets the second and third,
            // and with one story or none it gets an empty list.
            adapter.submitList(item.stories.drop(1))
        }
    }

    companion object {
        val layoutRes = LayoutIds.item_listen_featured_story_infinity

        fun create(parent: ViewGroup, itemClickListener: OnLandingItemClickListener) : LandingVH {
            return StoryCarouselViewHolder(
                binding = FeaturedStoryBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                itemClickListener = itemClickListener
            )
        }
    }
}
