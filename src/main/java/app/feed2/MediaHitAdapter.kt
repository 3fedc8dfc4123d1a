/*
 * Shows search hits as article cards through a list adapter that also carries a text size. Each
 * holder is created once with the click listener and keeps the last bound hit. Its click handlers
 * read that hit, so a click before the first bind does nothing.
 */
package app.feed2

import android.view.View
import android.view.ViewGroup
import app.navigation.TextSizeListAdapter
import app.navigation.TextSizeViewHolder
import app.res.LayoutIds
import app.search.SearchResult
import app.ui.ImageLoader
import app.ui.binding.ArticleCardBinding
import app.ui.inflateView
import com.obveren.settings.model.TextSize

class MediaHitAdapter(private val itemClickListener: FeedListener) :
    TextSizeListAdapter<SearchResult.Hit, MediaHitAdapter.MediaHitViewHolder>(SearchResult.Hit.DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaHitViewHolder {
        // Every view type gets the same card layout, and the adapter's current text size is handed
        // to the new holder.
        return MediaHitViewHolder(
            parent.inflateView(MediaHitViewHolder.layoutId), itemClickListener, textSize
        )
    }

    override fun onBindViewHolder(holder: MediaHitViewHolder, position: Int) {
        val hit = getItem(position)
        holder.bindHit(hit)
    }

    class MediaHitViewHolder(view: View, private val itemClickListener: FeedListener, textSize: TextSize?) :
        TextSizeViewHolder(view) {

        private var hit: SearchResult.Hit? = null
        private val binding: ArticleCardBinding = ArticleCardBinding.bind(view)

        init {
            // The listeners are set once in init and read the mutable hit field, so a recycled
            // holder reports whichever hit it last bound.
            binding.root.setOnClickListener {
                hit?.let { itemClickListener.onItemLongClick(it) }
            }

            binding.options.setOnClickListener { view ->
                hit?.let { itemClickListener.onItemClick(it, view, true) }
            }
        }

        fun bindHit(hit: SearchResult.Hit) {
            this.hit = hit
            // Applies the text size to the title and time row before their text is set.
            super.bindTextSize(textSize, binding.title, binding.timeInfo)

            val image = binding.image
            ImageLoader.loadImageUrl(
                image = image,
                url = hit.imageUrl
            )
            binding.title.text = hit.title
            binding.timeInfo.bindTimeInfo(
                time = hit.displayedTime,
                duration = hit.formattedDuration,
                iconRes = hit.iconRes
            )
        }

        companion object {
            val layoutId = LayoutIds.item_media_hit
        }
    }
}
