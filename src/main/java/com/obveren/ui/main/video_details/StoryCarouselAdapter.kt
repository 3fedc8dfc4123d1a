/*
 * Turns a list of stories into card rows. The adapter hands each item and its current text size to
 * the holder, which stores the story and fills the card through the shared bindCard helper. Clicks
 * on the card go to onItemClick and clicks on the options icon go to onMediaClick, both on the
 * OnVideoDetailClick listener. The base list adapter diffs item changes with Story.DIFF_UTIL.
 */
package com.obveren.ui.main.video_details

import android.view.View
import android.view.ViewGroup
import com.obveren.content.model.Story
import com.obveren.settings.model.TextSize
import com.obveren.ui.main.video_details.VideoDetailsVH.OnVideoDetailClick
import app.ui.binding.WatchFeatureDirectionCarouselBinding
import app.landing.holders.VideoViewHolder
import app.navigation.TextSizeListAdapter
import app.navigation.TextSizeViewHolder
import app.res.DrawableRes
import app.res.LayoutIds
import app.ui.inflateView
import com.obveren.util.loadUrlImage
import app.ui.setHtmlTextWithSymbols

class StoryCarouselAdapter(
    private val clickListener: OnVideoDetailClick,
) : TextSizeListAdapter<Story, StoryCarouselAdapter.CarouselViewHolder>(Story.DIFF_UTIL) {
    override fun onBindViewHolder(
        holder: StoryCarouselAdapter.CarouselViewHolder,
        position: Int,
    ) {
        // The text size is passed on every bind, so a change in the adapter's textSize shows once
        // rows are rebound.
        val item = getItem(position)
        holder.bind(item, textSize)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): CarouselViewHolder = CarouselViewHolder.create(parent, clickListener)

    class CarouselViewHolder(
        view: View,
        itemClickListener: OnVideoDetailClick,
    ) : VideoViewHolder(view, itemClickListener) {
        // Bound to the view that create has already inflated instead of inflating a new one.
        val binding: WatchFeatureDirectionCarouselBinding = WatchFeatureDirectionCarouselBinding.bind(view)

        // Listeners are set once. They read the story when clicked, so they use
        // whatever bind last stored.
        init {
            binding.ivOptions.setOnClickListener {
                onStoryMenuClick(itemClickListener, it)
            }
            view.setOnClickListener {
                onStoryClick(itemClickListener, it)
            }
        }

        private fun onStoryMenuClick(
            listener: OnVideoDetailClick,
            view: View,
        ) {
            // story is inherited from VideoViewHolder and is null before the first bind, so a
            // click before then does nothing.
            story?.run {
                // The third argument is true here, while the menu in TopStoryViewHolder passes
                // false.
                listener.onMediaClick(view, this, true)
            }
        }

        private fun onStoryClick(
            listener: OnVideoDetailClick,
            view: View,
        ) {
            story?.run {
                listener.onItemClick(this)
            }
        }

        fun bind(
            item: Story,
            textSize: TextSize?,
        ) {
            // Stored before bindCard so the click listeners set in init see the new story.
            story = item
            bindCard(
                binding,
                item.imageUrl,
                item.category,
                item.title,
                item.timeDistance,
                item.duration,
                textSize,
            )
        }

        companion object {
            val layoutId = LayoutIds.item_watch_feature_direction_carousel

            /**
             * Lives in the companion and takes plain values, so it needs no holder instance; any
             * caller with this binding can fill a card.
             */
            fun bindCard(
                binding: WatchFeatureDirectionCarouselBinding,
                imageUrl: String?,
                category: String?,
                title: String?,
                timeDistance: String?,
                duration: String?,
                textSize: TextSize?,
            ) {
                // Text size goes on first, to the category, title and time views; a null size is
                // passed to applyTextSize as it is.
                TextSizeViewHolder.applyTextSize(
                    textSize,
                    binding.tvCategory,
                    binding.tvTitle,
                    binding.timeInfoView,
                )

                binding.ivContent.loadUrlImage(imageUrl, true)

                binding.tvCategory.text = category
                // The category is set as plain text, while the title goes through the HTML and
                // symbol formatter.
                binding.tvTitle.setHtmlTextWithSymbols(title)

                binding.timeInfoView.bindTimeInfo(
                    timeDistance,
                    duration,
                    DrawableRes.ic_watch,
                )
            }

            fun create(
                parent: ViewGroup,
                itemClickListener: OnVideoDetailClick,
            ): CarouselViewHolder {
                // The layout comes from layoutId, which is the same layout the binding in the
                // holder is bound to.
                val view = parent.inflateView(layoutId)
                return CarouselViewHolder(view, itemClickListener)
            }
        }
    }
}
