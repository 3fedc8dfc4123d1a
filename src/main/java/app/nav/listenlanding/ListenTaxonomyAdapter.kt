/*
 * Turns a list of Story items into full-width thumbnail rows, each with one image and one title.
 * The nested view holder fills its views through a shared TaxonomyBinder and handles two taps. A
 * tap on the options icon calls onItemClick, and a tap on the row calls onDataLoaded; both fire
 * only once a story has been set. bindViews runs the same binder on a measuring view, with no
 * image and the longest title, so row height can follow the tallest text.
 */
package app.nav.listenlanding

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.landing.holders.FullWidthItemVH
import app.landing.item.BaseItemAdapter
import app.res.LayoutIds
import app.ui.ImageLoader
import app.ui.binding.ItemVideoThumbnailBinding
import app.ui.inflateView
import app.ui.findLongestString as longestString
import com.obveren.content.model.Story
import com.obveren.ui.main.tab.LandingVH

class ListenTaxonomyAdapter(
    val clickListener: LandingVH.OnLandingItemClickListener
) : BaseItemAdapter<Story, RecyclerView.ViewHolder>(itemDiffUtil = Story.DIFF_UTIL) {

    class ListenTaxonomyViewHolder(
        mView: View,
        itemClickListener: LandingVH.OnLandingItemClickListener
    ) : FullWidthItemVH(mView, itemClickListener) {

        /**
         * The binding is made once per holder from the inflated row and reused on every rebind.
         */
        private val binding = ItemVideoThumbnailBinding.bind(mView)

        companion object {
            // The binder holds no state, so one instance serves the adapter and every holder.
            val binder = TaxonomyBinder()
            val layoutResId = LayoutIds.item_listen_taxonomy

            private fun onViewClick(
                holder: ListenTaxonomyViewHolder,
                listener: LandingVH.OnLandingItemClickListener, view: View
            ) {
                // getStory is read at tap time, so a recycled holder reports the story it shows
                // now; a tap before any bind does nothing.
                holder.getStory()?.let {
                    listener.onDataLoaded(it)
                }
            }

            private fun onPlayClick(
                holder: ListenTaxonomyViewHolder,
                listener: LandingVH.OnLandingItemClickListener, view: View
            ) {
                holder.getStory()?.let {
                    listener.onItemClick(view, it, initEntry = false)
                }
            }
        }

        /**
         * The listeners are attached once, at creation, rather than on each bind.
         */
        init {
            binding.ivOptions.setOnClickListener {
                onPlayClick(this, itemClickListener, it)
            }
            mView.setOnClickListener {
                onViewClick(this, itemClickListener, it)
            }
        }

        fun bindStory(story: Story) {
            // The story is stored before the views are filled, so any tap after this sees the new
            // item.
            setStory(story)
            binder.bind(binding, story.imageUrl, story.title)
        }

        class TaxonomyBinder {
            /**
             * The view type is the layout resource id itself, which lets onCreateViewHolder
             * inflate straight from it.
             */
            val viewType get() = layoutResId

            fun bind(
                binding: ItemVideoThumbnailBinding,
                imageUrl: String?,
                title: String?
            ) {
                ImageLoader.loadUrlImage(binding.ivContent, imageUrl)
                binding.tvTitle.text = title
            }
        }
    }

    override fun getViewType(): Int {
        return ListenTaxonomyViewHolder.binder.viewType
    }


    /**
     * Only the title drives the measuring bind; the image URL is passed as null, and items with a
     * null title are dropped before the longest is picked.
     */
    override fun bindViews(maxHeightView: View, list: List<Story>) {
        val binding = ItemVideoThumbnailBinding.bind(maxHeightView)
        ListenTaxonomyViewHolder.binder.bind(
            binding,
            null,
            list.mapNotNull { it.title }.longestString()
        )
    }


    fun bindItem(holder: ListenTaxonomyViewHolder, position: Int) {
        holder.bindStory(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListenTaxonomyViewHolder {
        // The viewType argument is ignored; every holder inflates the taxonomy layout.
        return ListenTaxonomyViewHolder(parent.inflateView(ListenTaxonomyViewHolder.binder.viewType) , clickListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder of any other class reaching here throws ClassCastException.
        holder as ListenTaxonomyViewHolder
        bindItem(holder, position)
    }
}
