/*
 * Shows stories as numbered rows in the item_listen_numbered layout, with numbers that repeat
 * every dataSize positions. The measuring view and the real rows both go through the companion
 * bindView, which takes the whole Story as displayTimeInfo to read the icon, author, type and
 * timestamp flag for the time info. The holder keeps its story through setStory and getStory from
 * FullWidthItemVH, and its click listeners read it from there.
 */
package app.landing.carousel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.landing.holders.FullWidthItemVH
import app.landing.item.BaseItemAdapter
import app.navigation.TextSizeViewHolder
import app.res.LayoutIds
import app.ui.binding.ListenNumberedBinding
import com.obveren.util.loadUrlImage
import app.ui.findLongestString as longestString
import app.ui.setHtmlTextWithSymbols
import com.obveren.content.model.Story
import com.obveren.settings.model.TextSize
import com.obveren.ui.main.tab.LandingVH

class StoryListAdapter(val itemClickListener: LandingVH.OnLandingItemClickListener) :
    BaseItemAdapter<Story, StoryListAdapter.StoryViewHolder>(Story.DIFF_UTIL) {
    override fun getViewType() = StoryViewHolder.layoutId

    // Fills the measuring view with the longest texts of the list.
    override fun bindViews(
        maxHeightView: View,
        list: List<Story>
    ) {
        // index is list.size, which as a number is at least as wide as any position shown when
        // dataSize equals the list size. displayTimeInfo is null, so no icon, author, type or
        // profile image reach the time info in the measuring view.
        StoryViewHolder.bindView(
            binding = ListenNumberedBinding.bind(maxHeightView),
            index = list.size,
            imageUrl = null,
            category = list.mapNotNull { it.title }.longestString(),
            title = list.mapNotNull { it.timeDistance }.longestString(),
            timeInfo = list.mapNotNull { it.duration }.longestString(),
            displayTimeInfo = null,
            textSize = textSize
        )
    }

    override fun onBindViewHolder(
        holder: StoryViewHolder,
        position: Int
    ) {
        // Numbers run from 1 to dataSize and then start again; with 5 stories, position 7 shows 3.
        // dataSize must not be 0 here, as Int % 0 throws.
        holder.bind(
            data = getItem(position),
            index = position % dataSize + 1,
            textSize = textSize
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StoryViewHolder =
        StoryViewHolder.create(parent, itemClickListener)

    class StoryViewHolder(
        private val binding: ListenNumberedBinding,
        itemClickListener: LandingVH.OnLandingItemClickListener
    ) : FullWidthItemVH(binding.root, itemClickListener) {
        init {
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
            // Arguments are positional: the title lands in category and is shown in tvTitle,
            // timeDistance lands in title, duration in timeInfo, and the story itself in
            // displayTimeInfo.
            bindView(binding, index, data.imageUrl, data.title, data.timeDistance, data.duration, data, textSize)
        }

        companion object {
            fun bindView(
                binding: ListenNumberedBinding,
                index: Int,
                imageUrl: String?,
                category: String?,
                title: String?,
                timeInfo: String?,
                displayTimeInfo: Story?,
                textSize: TextSize?
            ) {
                // tvPosition is not given the text size, so the number keeps its layout size.
                TextSizeViewHolder.applyTextSize(textSize, binding.tvCategory, binding.tvTitle, binding.timeInfoView)
                binding.tvPosition.text = index.toString()
                binding.tvTitle.setHtmlTextWithSymbols(category)
                binding.ivContent.loadUrlImage(imageUrl)
                binding.timeInfoView.bindTimeInfo(
                    time = title,
                    duration = timeInfo,
                    iconRes = displayTimeInfo?.programIcon,
                    author = displayTimeInfo?.author?.name,
                    storyType = displayTimeInfo?.type,
                    profileImageUrl = displayTimeInfo?.author?.mediaImage,
                    hideTime = displayTimeInfo?.fieldHideTimestamp
                )
            }

            /**
             * A getter, read again on each use; create inflates through ListenNumberedBinding
             * rather than through this id.
             */
            val layoutId get() = LayoutIds.item_listen_numbered

            fun create(
                parent: ViewGroup,
                itemClickListener: LandingVH.OnLandingItemClickListener
            ): StoryViewHolder {
                val binding = ListenNumberedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return StoryViewHolder(binding, itemClickListener)
            }
        }
    }
}
