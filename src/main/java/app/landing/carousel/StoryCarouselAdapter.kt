/*
 * Displays Story items in the feature carousel layout and diffs updates with Story.DIFF_UTIL. Each
 * holder is built from an inflated WatchFeatureDirectionCarouselBinding. Binding stores the story
 * through setStory, then fills image, category, title and time info using the adapter's current
 * textSize. Listeners attached once in init look up the story with getStory at tap time, so they
 * follow the holder's latest bind.
 */
package app.landing.carousel

import android.view.LayoutInflater
import android.view.ViewGroup
import app.landing.holders.FullWidthItemVH
import app.navigation.TextSizeListAdapter
import app.navigation.TextSizeViewHolder
import app.res.DrawableRes
import app.res.LayoutIds
import app.ui.ImageLoader
import app.ui.binding.WatchFeatureDirectionCarouselBinding
import app.ui.setHtmlTextWithSymbols
import com.obveren.content.model.Story
import com.obveren.settings.model.TextSize
import com.obveren.ui.main.tab.LandingVH.OnLandingItemClickListener as ItemClickListener

class StoryCarouselAdapter(private val itemClickListener: ItemClickListener) : TextSizeListAdapter<Story, StoryCarouselAdapter.StoryCarouselViewHolder>(Story.DIFF_UTIL) {

    /**
     * Takes the binding as a constructor parameter, so it is ready when init sets the listeners.
     */
    class StoryCarouselViewHolder(
        private val binding: WatchFeatureDirectionCarouselBinding,
        itemClickListener: ItemClickListener
    ) : FullWidthItemVH(binding.root, itemClickListener) {
        companion object {
            val LAYOUT_RES: Int = LayoutIds.item_watch_feature_direction_carousel

            /**
             * Static so it needs only a binding and values; text size goes to the category, title
             * and time views before their text is set, and time info uses the watch icon.
             */
            fun bindViews(
                binding: WatchFeatureDirectionCarouselBinding,
                imageUrl: String?,
                category: String?,
                title: String?,
                timeDiff: String?,
                duration: String?,
                textSize: TextSize?
            ) {
                TextSizeViewHolder.applyTextSize(textSize, binding.tvCategory,binding.tvTitle, binding.timeInfoView)
                ImageLoader.loadUrlImage(binding.ivContent, imageUrl, true)
                binding.tvCategory.text = category
                binding.tvTitle.setHtmlTextWithSymbols(title)
                binding.timeInfoView.bindTimeInfo(timeDiff,duration, DrawableRes.ic_watch)
            }

            fun create(parent: ViewGroup, itemClickListener: ItemClickListener): StoryCarouselViewHolder {
                // attachToParent is false because RecyclerView adds the row to the parent itself.
                val binding = WatchFeatureDirectionCarouselBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return StoryCarouselViewHolder(binding, itemClickListener)
            }
        }

        init {
            // The options icon calls onItemClick with true as its third argument, and a row tap
            // calls onDataLoaded; neither fires before the first bind.
            binding.ivOptions.setOnClickListener { view ->
                getStory()?.let {
                    itemClickListener.onItemClick(view, it, true)
                }
            }
            itemView.setOnClickListener { view ->
                getStory()?.let {
                    itemClickListener.onDataLoaded(it)
                }
            }
        }

        fun bindStory(story: Story, textSize: TextSize?) {
            // Stored first so taps report this story.
            setStory(story)
            bindViews(
                binding,
                story.imageUrl,
                story.category,
                story.title,
                story.timeDistance,
                story.duration,
                textSize
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryCarouselViewHolder {
        return StoryCarouselViewHolder.create(parent, itemClickListener)
    }

    override fun onBindViewHolder(holder: StoryCarouselViewHolder, position: Int) {
        bindStory(holder, position)
    }

    private fun bindStory(holder: StoryCarouselViewHolder, position: Int) {
        val story = getItem(position)
        holder.bindStory(story, textSize)
    }
}
