/*
 * Shows stories as full-width carousel cards and creates only one holder type. Binding stores the
 * story on the holder, then applies the adapter's textSize, the image and the texts. Clicks read
 * the stored story back, so a holder that has no story yet ignores them.
 */
package app.landing.carousel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.landing.holders.FullWidthItemVH
import app.landing.item.CarouselAdapter
import app.res.LayoutIds
import app.ui.ImageLoader
import app.ui.binding.WatchCarouselItemBinding
import app.ui.setHtmlTextWithSymbols
import com.obveren.content.model.Story
import com.obveren.settings.model.TextSize
import com.obveren.ui.main.tab.LandingVH

class WatchCarouselAdapter(private val clickListener: LandingVH.OnLandingItemClickListener) : CarouselAdapter<Story, RecyclerView.ViewHolder>(
    Story.DIFF_UTIL) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder always returns this holder type.
        bindItem(holder as WatchCarouselViewHolder, position)
    }

    fun bindItem(holder: WatchCarouselViewHolder, position: Int) {
        holder.bindStory(getItem(position), textSize)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WatchCarouselViewHolder {
        return WatchCarouselViewHolder.create(parent, clickListener)
    }

    class WatchCarouselViewHolder(binding: WatchCarouselItemBinding, itemClickListener: LandingVH.OnLandingItemClickListener) : FullWidthItemVH(
        binding.root,
        itemClickListener) {

        companion object {
            val layoutRes = LayoutIds.item_watch_carousel

            fun create(parent: ViewGroup, itemClickListener: LandingVH.OnLandingItemClickListener): WatchCarouselViewHolder {
                val binding = WatchCarouselItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return WatchCarouselViewHolder(binding, itemClickListener)
            }
        }

        private val binding = binding

        init {
            // The options icon sends the story to onItemClick with the flag false. A tap anywhere
            // else on the card sends it to onDataLoaded. Both fire only once a story is stored.
            binding.ivOptions.setOnClickListener { v -> getStory()?.let { itemClickListener.onItemClick(v, it, false) } }
            itemView.setOnClickListener { getStory()?.let { itemClickListener.onDataLoaded(it) } }
        }

        fun bindStory(story: Story, size: TextSize?) {
            // Stored first because both click handlers read it back through getStory.
            setStory(story)

            super.bindTextSize(size, binding.tvCategory, binding.tvTitle, binding.tvDescription)

            ImageLoader.loadUrlImage(binding.ivContent, story.imageUrl, cornerEnabled = true)
            binding.tvCategory.text = story.category
            binding.tvTitle.setHtmlTextWithSymbols(story.title)
            binding.tvDescription.setHtmlTextWithSymbols(story.description)
        }
    }
}
