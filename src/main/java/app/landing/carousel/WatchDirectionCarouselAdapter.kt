/*
 * Shows stories as watch cards in a carousel built on BaseItemAdapter, which also hands a
 * measuring view to bindViews. Real cards and the measuring card go through the same static
 * bindCard. The measuring card is filled with the longest category, title, time, duration and
 * author found across the list. The adapter's two flags are passed both to every real bind and to
 * the measuring bind. Clicks read back the story stored by bindStory.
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
import app.ui.AppUtils
import app.ui.ImageLoader
import app.ui.binding.WatchDirectionItemBinding
import app.ui.inflateView
import app.ui.setHtmlTextWithSymbols
import com.obveren.content.model.Story
import com.obveren.content.model.StoryType
import com.obveren.settings.model.TextSize
import com.obveren.ui.main.tab.LandingVH

class WatchDirectionCarouselAdapter(private val clickListener: LandingVH.OnLandingItemClickListener) : BaseItemAdapter<Story, RecyclerView.ViewHolder>(
    Story.DIFF_UTIL) {
    /**
     * Both flags stay true in this class and reach bindStory and bindViews alike, so measured and
     * real cards use the same settings.
     */
    private var showCategory = true

    private var showTimeInfo = true

    class WatchDirectionCarouselViewHolder(view: View, itemClickListener: LandingVH.OnLandingItemClickListener) : FullWidthItemVH(view,
        itemClickListener) {

        companion object {
            private val layoutRes = LayoutIds.item_watch_direction_carousel

            fun getLayoutId() = layoutRes

            fun create(parent: ViewGroup, itemClickListener: LandingVH.OnLandingItemClickListener) = WatchDirectionCarouselViewHolder(parent.inflateView(getLayoutId()),
                itemClickListener)

            fun bindCard(binding: WatchDirectionItemBinding,
                         imageUrl: String?,
                         category: String?,
                         title: String?,
                         timeDistance: String?,
                         duration: String?,
                         authorName: String?,
                         storyTYpe: StoryType?,
                         showCategory: Boolean,
                         showTimeInfo: Boolean,
                         size: TextSize?,
                         forceFiveLines: Boolean) {
                // Text size is set before any text, and only on the title and the time info view.
                TextSizeViewHolder.applyTextSize(size,
                    binding.tvTitle,
                    binding.timeInfoView)
                // GONE makes disabled time info take no space. It is filled only when shown.
                binding.timeInfoView.visibility = if (showTimeInfo) View.VISIBLE else View.GONE

                if (showTimeInfo) {
                    binding.timeInfoView.bindTimeInfo(
                        timeDistance,
                        duration,
                        DrawableRes.ic_watch,
                        authorName,
                        storyTYpe,
                    )
                }

                ImageLoader.loadUrlImage(binding.ivContent, imageUrl, cornerEnabled = true)

                binding.tvTitle.setHtmlTextWithSymbols(title)

                // Only the measuring call passes true. A title laid out in fewer than five lines
                // is set to exactly five lines. lineCount is 0 before the TextView has a layout,
                // which also leads to five lines.
                if (forceFiveLines) {
                    if (binding.tvTitle.lineCount < 5) {
                        binding.tvTitle.setLines(5)
                    }
                }
            }

            /**
             * Sends the stored story to onItemClick with the flag true. Nothing is sent while no
             * story is stored.
             */
            fun onImageClick(viewHolder: WatchDirectionCarouselViewHolder, itemClickListener: LandingVH.OnLandingItemClickListener, view: View) {
                viewHolder.getStory()?.also { item ->
                    itemClickListener.onItemClick(view, item, true)
                }
            }

            /**
             * A tap on the rest of the card hands the stored story to onDataLoaded.
             */
            fun onItemClick(viewHolder: WatchDirectionCarouselViewHolder, itemClickListener: LandingVH.OnLandingItemClickListener, view: View) {
                viewHolder.getStory()?.also { item ->
                    itemClickListener.onDataLoaded(item)
                }
            }
        }

        val binding = WatchDirectionItemBinding.bind(view)


        init {
            binding.ivOptions.setOnClickListener { v -> onImageClick(this, itemClickListener, v) }
            itemView.setOnClickListener { v -> onItemClick(this, itemClickListener, v) }
        }

        fun bindStory(story: Story, showCategory: Boolean, showTimeInfo: Boolean, size: TextSize?) {
            // Stored before binding so the click handlers can read it. Real cards pass
            // forceFiveLines false and keep their natural title height.
            setStory(story)
            bindCard(binding,
                story.imageUrl,
                story.category,
                story.title,
                story.timeDistance,
                story.duration,
                story.author?.name,
                story.type,
                showCategory,
                showTimeInfo,
                size,
                false)
        }
    }

    override fun getViewType(): Int = WatchDirectionCarouselViewHolder.getLayoutId()

    override fun bindViews(maxHeightView: View, list: List<Story>) {
        // Fill the measuring view with the longest texts of all items
        val binding = WatchDirectionItemBinding.bind(maxHeightView)
        // Each field is picked on its own with nulls dropped, so the category used may come from
        // one story and the title from another.
        val titles: MutableList<String> = list.mapNotNull { it.category }.toMutableList()
        val category = AppUtils.longestString(titles)

        val mapTitles = list.mapNotNull { it.title }.toMutableList()
        val title = AppUtils.longestString(mapTitles)

        val mapTimeInfo = list.mapNotNull { it.timeDistance }.toMutableList()
        val timeInfo = AppUtils.longestString(mapTimeInfo)

        val mapDuration = list.mapNotNull { it.duration }.toMutableList()
        val duration = AppUtils.longestString(mapDuration)

        // Author names are collected like the other fields, dropping missing authors and names.
        val authorList = MutableList(list.size) {
            list[it].author?.name
        }.filterNotNull().toMutableList()

        val authorName = AppUtils.longestString(authorList)
        // The measuring card gets no image url or story type. It is the only caller passing
        // forceFiveLines true.
        WatchDirectionCarouselViewHolder.bindCard(
            binding = binding,
            imageUrl = null,
            category = category,
            title = title,
            timeDistance = timeInfo,
            duration = duration,
            authorName = authorName,
            storyTYpe = null,
            showCategory = showCategory,
            showTimeInfo = showTimeInfo,
            textSize,
            forceFiveLines = true
        )
    }

    fun bindItem(holder: WatchDirectionCarouselViewHolder, position: Int) {
        holder.bindStory(getItem(position), showCategory, showTimeInfo, textSize)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WatchDirectionCarouselViewHolder {
        return WatchDirectionCarouselViewHolder.create(parent, clickListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder always creates this holder type.
        bindItem(holder as WatchDirectionCarouselViewHolder, position)
    }
}
