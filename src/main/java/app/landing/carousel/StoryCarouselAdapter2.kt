/*
 * Shows a horizontal carousel of stories on top of BaseItemAdapter, which also asks for a
 * measuring view through bindViews. Rows come from LAYOUT_RES, and that same id is returned as the
 * view type. Factory.bindStoryCard is the single place that fills a card. Real rows call it with
 * the story's own fields; bindViews calls it with no image and the longest text of each field, so
 * both paths lay out the card the same way. The holder keeps its story through setStory and
 * getStory from FullWidthItemVH. The click handlers read that story when a click happens. The
 * options tap goes to onItemClick with false, and a row tap goes to onDataLoaded.
 */
package app.landing.carousel

import android.view.View
import android.view.ViewGroup
import app.landing.holders.FullWidthItemVH
import app.landing.item.BaseItemAdapter
import app.navigation.TextSizeViewHolder
import app.res.DrawableRes
import app.res.LayoutIds
import app.ui.AppUtils
import app.ui.binding.WatchDirectionItemBinding
import app.ui.inflateView
import com.obveren.util.loadUrlImage
import app.ui.setHtmlTextWithSymbols
import com.obveren.content.model.Story
import com.obveren.settings.model.TextSize
import com.obveren.ui.main.tab.LandingVH.OnLandingItemClickListener

class StoryCarouselAdapter2(private val clickListener: OnLandingItemClickListener) :
    BaseItemAdapter<Story, StoryCarouselAdapter2.StoryCarouselViewHolder>(Story.DIFF_UTIL) {

    class StoryCarouselViewHolder(view: View, itemClickListener: OnLandingItemClickListener) :
        FullWidthItemVH(view, itemClickListener) {

        /**
         * This property is declared above the init block, so it is initialised first. If the init
         * block were moved above it, the listener setup would read binding before it exists.
         */
        private val binding = WatchDirectionItemBinding.bind(view)

        fun bindStory(story: Story, size: TextSize?) {
            // The story is stored before the card is filled, so that getStory in the click
            // handlers returns the item now on screen.
            setStory(story)
            FACTORY.bindStoryCard(
                binding,
                story.imageUrl,
                story.category,
                story.title,
                story.timeDistance,
                story.duration,
                size
            )
        }

        companion object {
            val FACTORY = Factory()
            val LAYOUT_RES: Int = LayoutIds.item_watch_direction_carousel

            class Factory {
                fun bindStoryCard(
                    binding: WatchDirectionItemBinding,
                    imageUrl: String?,
                    category: String?,
                    title: String?,
                    timeDistance: String?,
                    duration: String?,
                    size: TextSize?
                ) {
                    // The static helper is used here because bindViews calls this method without a
                    // holder.
                    TextSizeViewHolder.applyTextSize(size, binding.tvCategory, binding.tvTitle, binding.timeInfoView)
                    binding.ivContent.loadUrlImage(imageUrl, true)
                    binding.tvCategory.text = category
                    binding.tvTitle.setHtmlTextWithSymbols(title)
                    binding.timeInfoView.bindTimeInfo(timeDistance, duration, DrawableRes.ic_watch)
                }

                fun create(
                    parent: ViewGroup,
                    itemClickListener: OnLandingItemClickListener
                ): StoryCarouselViewHolder {
                    return StoryCarouselViewHolder(
                        parent.inflateView(LAYOUT_RES),
                        itemClickListener
                    )
                }
            }
        }

        init {
            binding.ivOptions.setOnClickListener { view ->
                getStory()?.let {
                    itemClickListener.onItemClick(view, it, false)
                }
            }
            view.setOnClickListener {
                getStory()?.let {
                    itemClickListener.onDataLoaded(it)
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryCarouselViewHolder {
        return StoryCarouselViewHolder.FACTORY.create(parent, clickListener)
    }

    /**
     * The layout resource id doubles as the view type value.
     */
    override fun getViewType(): Int {
        return StoryCarouselViewHolder.LAYOUT_RES
    }

    // Fills the measuring view with the longest texts of all items
    override fun bindViews(maxHeightView: View, list: List<Story>) {
        // The measuring view must come from the same layout, because ViewBinding's bind throws
        // when the views it needs are missing.
        val binding = WatchDirectionItemBinding.bind(maxHeightView)

        // The image URL is null, so no picture is loaded into the measuring card. mapNotNull drops
        // the missing fields first; for example, titles "Hi", null and "Hello" reach longestString
        // as just "Hi" and "Hello".
        StoryCarouselViewHolder.FACTORY.bindStoryCard(
            binding,
            null,
            AppUtils.longestString(list.mapNotNull { it.category }),
            AppUtils.longestString(list.mapNotNull { it.title }),
            AppUtils.longestString(list.mapNotNull { it.timeDistance }),
            AppUtils.longestString(list.mapNotNull { it.duration }),
            textSize,
        )
    }

    override fun onBindViewHolder(holder: StoryCarouselViewHolder, position: Int) {
        // The adapter's current textSize is passed on every bind, so rows pick up a changed size
        // when they are rebound.
        holder.bindStory(getItem(position), textSize)
    }
}
