/*
 * A BaseItemAdapter of Story rows. It creates CarouselStoryViewHolder views from
 * item_listen_carousel and binds each one with the adapter's playing flag and text size. The
 * companion's bindViews fills a ListenCarouselBinding both for real rows and for the measuring
 * view that BaseItemAdapter passes to the bindViews override. setPlaying only stores the flag,
 * which rows pick up when they are next bound.
 */
package app.nav.listenlanding

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.landing.holders.FullWidthItemVH
import app.landing.item.BaseItemAdapter
import app.navigation.TextSizeViewHolder
import app.res.LayoutIds
import app.ui.ImageLoader
import app.ui.binding.ListenCarouselBinding
import app.ui.findLongestString as longestString
import app.ui.inflateView
import app.ui.setHtmlTextOrHide
import app.ui.setHtmlTextWithSymbols
import com.obveren.content.model.Story
import com.obveren.settings.model.TextSize
import com.obveren.ui.main.tab.LandingVH

/**
 * The stories of a listen carousel listing (item_listen_carousel rows). setPlaying decides whether
 * the rows show their play icon; the carousel of popular series shows it.
 */
class CarouselStoryAdapter(
    val clickListener: LandingVH.OnLandingItemClickListener
) : BaseItemAdapter<Story, RecyclerView.ViewHolder>(itemDiffUtil = Story.DIFF_UTIL) {

    /**
     * Read at bind time only; changing it does not by itself rebind rows already on screen.
     */
    private var playing = false

    fun setPlaying(playing: Boolean) {
        this.playing = playing
    }

    class CarouselStoryViewHolder(
        view: View,
        itemClickListener: LandingVH.OnLandingItemClickListener
    ) : FullWidthItemVH(view, itemClickListener) {

        private val binding = ListenCarouselBinding.bind(view)

        init {
            // As in the other listen carousels: options report through onItemClick, a row tap
            // through onDataLoaded; nothing happens before the first bind.
            binding.options.setOnClickListener { v ->
                getStory()?.let { itemClickListener.onItemClick(v, it, true) }
            }
            view.setOnClickListener {
                getStory()?.let { itemClickListener.onDataLoaded(it) }
            }
        }

        fun bindStory(story: Story, playing: Boolean, textSize: TextSize?) {
            // The story is stored first, so the listeners set in init report this story through
            // getStory once the row is bound.
            setStory(story)
            bindViews(binding, story.imageUrl, story.title, story.description, playing, textSize)
        }

        companion object {
            val layoutResId = LayoutIds.item_listen_carousel

            fun bindViews(
                binding: ListenCarouselBinding,
                imageUrl: String?,
                title: String?,
                description: String?,
                playing: Boolean,
                textSize: TextSize?
            ) {
                // The text size goes onto title and description before their text is set; a null
                // textSize is passed on to applyTextSize as it is.
                TextSizeViewHolder.applyTextSize(textSize, binding.title, binding.description)
                ImageLoader.loadUrlImage(binding.content, imageUrl)
                binding.title.setHtmlTextWithSymbols(title)
                binding.description.setHtmlTextOrHide(description)
                // GONE rather than INVISIBLE, so a row without the icon gives up its space.
                binding.playIcon.visibility = if (playing) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * The layout id serves as the view type, so every row shares one type.
     */
    override fun getViewType(): Int = CarouselStoryViewHolder.layoutResId

    /**
     * Binds the measuring view with the longest title and description, so the carousel's height
     * fits every row.
     */
    override fun bindViews(maxHeightView: View, items: List<Story>) {
        // No image URL is passed. Title and description are each the longestString of the non-null
        // values, picked separately, so they may come from different stories: for titles ["A",
        // null, "Longer"] the list handed over is ["A", "Longer"]. The current playing flag and
        // text size are applied too, so the measured row is laid out like the real ones.
        CarouselStoryViewHolder.bindViews(
            ListenCarouselBinding.bind(maxHeightView),
            null,
            items.mapNotNull { it.title }.longestString(),
            items.mapNotNull { it.description }.longestString(),
            playing,
            textSize
        )
    }

    /**
     * Every view type builds the same holder, wired to the adapter's click listener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselStoryViewHolder =
        CarouselStoryViewHolder(parent.inflateView(CarouselStoryViewHolder.layoutResId), clickListener)

    /**
     * The cast holds because onCreateViewHolder only makes CarouselStoryViewHolder; playing and
     * textSize are read at this moment.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CarouselStoryViewHolder).bindStory(getItem(position), playing, textSize)
    }
}
