/*
 * Shows stories as numbered watch rows in item_watch_numbered, built on CarouselAdapter rather
 * than BaseItemAdapter, so no measuring-view bindViews is defined here. Its holder writes every
 * widget directly in bind instead of through a shared companion method, and it keeps its story
 * through setStory and getStory for the click listeners.
 */
package app.landing.carousel

import android.view.LayoutInflater
import android.view.ViewGroup
import app.landing.holders.FullWidthItemVH
import app.landing.item.CarouselAdapter
import app.res.LayoutIds
import app.ui.binding.ItemWatchNumberedBinding
import app.ui.ImageLoader
import app.ui.setHtmlTextWithSymbols
import com.obveren.content.model.Story
import com.obveren.settings.model.TextSize
import com.obveren.ui.main.tab.LandingVH

class StoryWatchAdapter(val itemClickListener: LandingVH.OnLandingItemClickListener) :
    CarouselAdapter<Story, StoryWatchAdapter.StoryWatchViewHolder>(Story.DIFF_UTIL) {

    override fun onBindViewHolder(holder: StoryWatchViewHolder, position: Int) {
        // Gives a 1-based number that wraps every dataSize positions. With 4 items, position 9
        // shows 2.
        holder.bind(getItem(position), (position % dataSize) + 1, textSize)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StoryWatchViewHolder = StoryWatchViewHolder.create(parent, itemClickListener)

    class StoryWatchViewHolder(
        private val binding: ItemWatchNumberedBinding,
        itemClickListener: LandingVH.OnLandingItemClickListener
    ) :
        FullWidthItemVH(binding.root, itemClickListener) {

        init {
            // Listeners are set once; getStory is read at click time, so a recycled holder reports
            // the story bound last, and a null story makes the tap do nothing.
            itemView.setOnClickListener {
                getStory()?.let {
                    itemClickListener.onDataLoaded(it)
                }
            }
            binding.ivOptions.setOnClickListener { view ->
                getStory()?.let {
                    itemClickListener.onItemClick(view, it, true)
                }
            }
        }

        fun bind(data: Story, index: Int, textSize: TextSize?) {
            setStory(data)
            // The text size covers the category, title and time info, not the position number.
            applyTextSize(textSize, binding.tvCategory, binding.tvTitle, binding.timeInfoView)
            binding.tvPosition.text = index.toString()
            ImageLoader.loadImageAdaptive(binding.ivContent, data.imageUrl, true)
            binding.tvCategory.text = data.category
            binding.tvTitle.setHtmlTextWithSymbols(data.title)
            // releaseDate is passed positionally after named arguments, which Kotlin allows only
            // when every named argument sits in its own parameter's position.
            binding.timeInfoView.bindTimeInfo(
                time = data.timeDistance,
                duration = data.duration,
                iconRes = data.programIcon,
                author = data.author?.name,
                storyType = data.type,
                profileImageUrl = data.author?.mediaImage,
                hideTime = data.fieldHideTimestamp,
                data.releaseDate
            )
        }

        companion object {
            private val layoutId = LayoutIds.item_watch_numbered

            /**
             * Inflates with parent for layout params but does not attach, leaving attachment to
             * the RecyclerView.
             */
            fun create(
                parent: ViewGroup,
                itemClickListener: LandingVH.OnLandingItemClickListener
            ) = StoryWatchViewHolder(
                ItemWatchNumberedBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                itemClickListener
            )
        }
    }
}
