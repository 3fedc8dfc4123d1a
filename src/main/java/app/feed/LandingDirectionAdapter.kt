/*
 * Binds Story objects into cards inflated from a single layout and, for BaseItemAdapter, fills a
 * sizing view with the longest strings found across the list. The per-row bind and bindViews both
 * go through the shared populate function, so cards and the sizing view are filled the same way.
 * Taps on a card or on its options icon look up the holder's current story and pass it to the
 * LandingVH listener given at construction.
 */
package app.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.landing.holders.FullWidthItemVH
import app.landing.item.BaseItemAdapter
import app.navigation.TextSizeViewHolder
import app.res.LayoutIds
import app.ui.binding.LandingDirectionCarouselBinding
import app.ui.loadImage
import app.ui.findLongestString as longestString
import app.ui.setHtmlTextWithSymbols
import com.obveren.content.mapper.setFlag
import com.obveren.content.model.Story
import com.obveren.content.model.StoryType
import com.obveren.settings.model.TextSize
import com.obveren.ui.main.tab.LandingVH

class LandingDirectionAdapter(
    private val itemClickListener: LandingVH.OnLandingItemClickListener
) : BaseItemAdapter<Story, LandingDirectionAdapter.DirectionViewHolder>(Story.DIFF_UTIL) {

    /**
     * Both flags are read on each bind, so changing either one affects only rows bound afterwards,
     * since nothing here requests a rebind.
     */
    var showTimestamp: Boolean = true

    var showFlag: Boolean = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DirectionViewHolder {
        return DirectionViewHolder.createViewHolder(parent, itemClickListener)
    }

    override fun onBindViewHolder(holder: DirectionViewHolder, position: Int) {
        holder.bindStory(getItem(position), showFlag, showTimestamp, textSize)
    }

    /**
     * Fills maxHeightView with the longest category and title strings in the list, together with
     * the story whose title equals that longest title. No image url or story type is passed for
     * this view.
     */
    override fun bindViews(maxHeightView: View, list: List<Story>) {
        val titleString = list.mapNotNull { it.title }.longestString()
        val binding = LandingDirectionCarouselBinding.bind(maxHeightView)
        DirectionViewHolder.populate(
            binding,
            null,
            list.mapNotNull { it.category }.longestString(),
            titleString,
            list.mapNotNull { it.timeDistance }.longestString(),
            list.mapNotNull { it.duration }.longestString(),
            list.mapNotNull { it.author?.name }.longestString(),
            null,
            showFlag,
            showTimestamp,
            list.find { story -> story.title == titleString },
            textSize
        )
    }

    /**
     * Every row shares a single view type, the carousel item layout.
     */
    override fun getViewType(): Int = DirectionViewHolder.layoutRes

    class DirectionViewHolder(
        private val binding: LandingDirectionCarouselBinding,
        itemClickListener: LandingVH.OnLandingItemClickListener,
    ) : FullWidthItemVH(binding.root, itemClickListener) {

        /**
         * Listeners are set once per holder and call getStory() at tap time, so a recycled holder
         * reports whichever story it was last bound to.
         */
        init {
            binding.ivOptions.setOnClickListener {
                onMoreClick(this, itemClickListener, it)
            }
            itemView.setOnClickListener {
                onItemClick(this, itemClickListener, it)
            }
        }

        fun bindStory(story: Story, showFlag: Boolean, showTimestamp: Boolean, textSize: TextSize?) {
            // setStory runs before populate so that later taps see this story.
            setStory(story)
            populate(
                binding,
                story.imageUrl,
                story.category,
                story.title,
                story.timeDistance,
                story.duration,
                story.author?.name,
                story.type,
                showFlag,
                showTimestamp,
                story,
                textSize
            )
        }

        companion object {
            val layoutRes: Int
                get() = layoutResId

            private val layoutResId: Int = LayoutIds.item_landing_direction_carousel

            fun createViewHolder(
                parent: ViewGroup,
                itemClickListener: LandingVH.OnLandingItemClickListener
            ): DirectionViewHolder {
                val binding = LandingDirectionCarouselBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return DirectionViewHolder(binding, itemClickListener)
            }

            fun populate(
                binding: LandingDirectionCarouselBinding,
                imageUrl: String?,
                category: String?,
                title: String?,
                timeDistance: String?,
                duration: String?,
                authorName: String?,
                type: StoryType?,
                showFlag: Boolean,
                showTimestamp: Boolean,
                story: Story?,
                textSize: TextSize?
            ) {
                // Without a story nothing is bound. This happens in bindViews when no story's
                // title equals the chosen longest title.
                if (story == null)
                    return

                TextSizeViewHolder.applyTextSize(textSize, binding.tvCategory, binding.tvTitle, binding.timeInfoView)

                // The category stays hidden even though its text is still set further down.
                binding.tvCategory.visibility = View.GONE

                if (showFlag) {
                    binding.tvIndicator.setFlag(story)
                } else {
                    binding.tvIndicator.visibility = View.GONE
                }

                // The timing, author and type values come from story rather than from the string
                // parameters. When showTimestamp is false, a fixed value replaces
                // story.fieldHideTimestamp.
                binding.timeInfoView.bindTimeInfo(
                    story.timeDistance,
                    story.duration,
                    story.programIcon,
                    story.author?.name,
                    story.type,
                    story.author?.mediaImage,
                    if (showTimestamp) story.fieldHideTimestamp else "1",
                    story.releaseDate
                )

                // The play icon shows for any story that has a video or is of AUDIO type. For
                // example, a non-audio story with a video still shows it.
                if (story.video != null || story.type == StoryType.AUDIO) {
                    binding.ivPlay.visibility = View.VISIBLE
                } else {
                    binding.ivPlay.visibility = View.GONE
                }

                binding.image.loadImage(imageUrl)

                binding.tvCategory.text = category

                binding.tvTitle.setHtmlTextWithSymbols(title)
            }

            fun onItemClick(
                holder: DirectionViewHolder,
                itemClickListener: LandingVH.OnLandingItemClickListener,
                view: View?
            ) {
                // Nothing is sent if the holder has no story yet. Otherwise the story goes to the
                // listener through onDataLoaded.
                holder.getStory()?.let { itemClickListener.onDataLoaded(it) }
            }

            fun onMoreClick(
                holder: DirectionViewHolder,
                itemClickListener: LandingVH.OnLandingItemClickListener,
                view: View?
            ) {
                // view is the tapped view supplied by the click listener, and the story is
                // reported through onItemClick with isTopicSelector set to true.
                holder.getStory()?.let { itemClickListener.onItemClick(view!!, it, true) }
            }
        }
    }
}
