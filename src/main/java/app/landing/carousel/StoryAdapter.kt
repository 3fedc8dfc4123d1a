/*
 * Displays Story rows for a BaseItemAdapter, which also asks for the item layout and for a sizing
 * view filled from the whole list. The layout id doubles as the view type, so getViewType and
 * create both go through StoryViewHolder.viewType. Each holder stores its story through setStory
 * and fills title and time info via the static bindViews. The listeners set in init fetch the
 * story with getStory when tapped.
 */
package app.landing.carousel

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.landing.holders.FullWidthItemVH
import app.landing.item.BaseItemAdapter
import app.navigation.TextSizeViewHolder
import app.res.DrawableRes
import app.res.LayoutIds
import app.ui.ImageLoader
import app.ui.binding.PlayableItemBinding
import app.ui.inflateView
import app.ui.findLongestString as longestString
import app.ui.setHtmlTextWithSymbols
import com.obveren.content.model.Story
import com.obveren.content.model.StoryType
import com.obveren.settings.model.TextSize
import com.obveren.ui.main.tab.LandingVH.OnLandingItemClickListener as ItemClickListener

class StoryAdapter(private val itemClickListener: ItemClickListener) : BaseItemAdapter<Story, RecyclerView.ViewHolder>(Story.DIFF_UTIL) {
    class StoryViewHolder constructor(
        view: View,
        itemClickListener: ItemClickListener
    ) : FullWidthItemVH(view, itemClickListener) {
        companion object {
            val LAYOUT_RES: Int = LayoutIds.listen_direction_carousel_item_view

            fun getLayoutRes() = LAYOUT_RES

            /**
             * Computed on each read from getLayoutRes, so the view type and the inflated layout
             * are always the same id.
             */
            val viewType get() = getLayoutRes()

            fun bindViews(
                binding: PlayableItemBinding,
                imageUrl: String?,
                title: String?,
                timeDiff: String?,
                duration: String?,
                author: String?,
                section: StoryType?,
                textSize: TextSize?
            ) {
                // Only the title and time info are text sized; author and section go into the time
                // info together with the listen icon.
                TextSizeViewHolder.applyTextSize(textSize, binding.tvTitle, binding.timeInfoView)
                binding.timeInfoView.bindTimeInfo(timeDiff, duration, DrawableRes.ic_listen, author, section)
                ImageLoader.loadImage(binding.ivContent, imageUrl)
                binding.tvTitle.setHtmlTextWithSymbols(title)
            }

            fun create(parent: ViewGroup, itemClickListener: ItemClickListener): StoryViewHolder {
                // Inflates the layout whose id is the view type, so any new viewType value must
                // also be a valid layout.
                val view = parent.inflateView(viewType)
                return StoryViewHolder(
                    view, itemClickListener
                )
            }
        }

        /**
         * Declared above the init block because Kotlin runs initializers in source order; moved
         * below it, init would read binding before it is set.
         */
        private val binding = PlayableItemBinding.bind(view)

        fun bindStory(story: Story, textSize: TextSize?) {
            setStory(story)
            bindViews(
                binding,
                story.imageUrl,
                story.title,
                story.timeDistance,
                story.duration,
                story.author?.name,
                story.type,
                textSize
            )
        }



        init {
            // The options icon passes true as onItemClick's third argument, and a row tap calls
            // onDataLoaded; both skip when no story is stored.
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
    }

    override fun getViewType(): Int {
        return StoryViewHolder.viewType
    }

    // Fills the sizing view with the longest texts so it measures the tallest item.
    override fun bindViews(maxHeightView: View, stories: List<Story>) {
        val binding = PlayableItemBinding.bind(maxHeightView)
        // Null fields are dropped before the longest is picked.
        val longestTitle = stories.mapNotNull { it.title }.longestString()
        val longestTimeDiff = stories.mapNotNull { it.timeDistance }.longestString()
        val longestDuration = stories.mapNotNull { it.duration }.longestString()
        val longestAuthor = stories.mapNotNull { it.author?.name }.longestString()
        // The sizing view gets no image and no section, and each field is picked separately, so
        // its title and author may come from different stories.
        StoryViewHolder.bindViews(
            binding,
            null,
            longestTitle,
            longestTimeDiff,
            longestDuration,
            longestAuthor,
            null,
            textSize
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder {
        return StoryViewHolder.create(parent, itemClickListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever builds StoryViewHolder.
        bindStory(holder as StoryViewHolder, position)
    }

    private fun bindStory(holder: StoryViewHolder, position: Int) {
        val story = getItem(position) as Story
        holder.bindStory(story, textSize)
    }
}
