/*
 * Renders the home feed, choosing for each item between a thumbnail row and a plain story row.
 * getItemViewType uses each HomeStory's showImage value as the view type, onCreateViewHolder
 * inflates the matching binding, and onBindViewHolder casts the holder back by that same type, so
 * the three must agree. Both holders bind the wrapped Story's title, flag, time info and click
 * handlers, and forward taps to one OnStoryClickListener. The showImages flag and the adapter's
 * textSize are passed only to the thumbnail holder.
 */
package app.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.navigation.TextSizeListAdapter
import app.navigation.TextSizeViewHolder
import com.obveren.R
import app.ui.binding.ItemStoryBinding
import app.ui.binding.ItemThumbnailStoryPrimaryBinding
import app.ui.loadImage
import app.ui.setHtmlTextWithSymbols
import com.obveren.util.updateVisibility
import com.obveren.content.mapper.setFlag
import com.obveren.content.model.HomeStory
import com.obveren.content.model.Story
import com.obveren.settings.model.TextSize

class HomeStoryAdapter(
    private val itemClickListener: OnStoryClickListener
) : TextSizeListAdapter<HomeStory, RecyclerView.ViewHolder>(HOME_DIFF_CALLBACK) {
    /**
     * Read only while binding thumbnail rows, where it decides whether the first row hides its
     * divider.
     */
    private var showImages = false
    /**
     * The view type is the item's showImage value itself: 0 selects the thumbnail holder and every
     * other value the plain one, so two items that differ only in showImage get different layouts.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return item.showImage
    }

    /**
     * Nothing here asks the list to rebind, so the new value reaches only rows bound after this
     * call.
     */
    fun setShowImages(show: Boolean) {
        this.showImages = show
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // View type 0 uses the thumbnail layout, anything else the plain story layout
        return if (viewType == 0) {
            val binding = ItemThumbnailStoryPrimaryBinding.inflate(inflater, parent, false)
            ThumbnailViewHolder(binding, itemClickListener)
        } else {
            val binding = ItemStoryBinding.inflate(inflater, parent, false)
            StoryViewHolder(binding, itemClickListener)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on itemViewType being the same value onCreateViewHolder used, so a type
        // of 0 always arrives with a ThumbnailViewHolder.
        if (holder.itemViewType == 0) {
            val thumbnailViewHolder = holder as ThumbnailViewHolder
            thumbnailViewHolder.bind(getItem(position), position, showImages, textSize)
        } else {
            val storyViewHolder = holder as StoryViewHolder
            storyViewHolder.bind(getItem(position))
        }
    }

    class ThumbnailViewHolder(
        private val binding: ItemThumbnailStoryPrimaryBinding,
        private val listener: OnStoryClickListener
    ) : TextSizeViewHolder(binding.root) {
        private var story: Story? = null
        fun bind(homeStory: HomeStory, position: Int, showImages: Boolean, size: TextSize?) {
            this.story = homeStory.story
            val story = homeStory.story
            // The divider is hidden only on the first row when images are shown; for example,
            // position 0 with showImages false, or any later position, keeps it visible. The safe
            // call allows a layout without a divider.
            if (showImages && position == 0) {
                binding.divider?.visibility = View.GONE
            } else {
                binding.divider?.visibility = View.VISIBLE
            }
            val content = binding.innerContent
            bindTextSize(size, content.tvTitle, content.timeInfoView)
            content.tvCategory.visibility = View.GONE
            content.tvTitle.setHtmlTextWithSymbols(story.title)
            content.ivImage.loadImage(story.imageUrl)
            content.tvIndicator.setFlag(story)
            // Reads ivImage's visibility as it stands after loadImage, so this call has to stay
            // after the image is loaded.
            content.icPlay.updateVisibility(
                content.ivImage.visibility == View.VISIBLE,
                story.video,
                story.type
            )
            content.root.setOnClickListener { listener.onStoryClick(story) }
            content.ivOptions.setOnClickListener { view ->
                listener.onStoryMenuClick(
                    view,
                    story
                )
            }
            content.timeInfoView.bindTimeInfo(
                story.timeDistance,
                story.duration,
                story.programIcon,
                story.author?.name,
                story.type,
                story.author?.mediaImage,
                story.fieldHideTimestamp,
                story.releaseDate
            )
        }

        companion object {
            val LAYOUT_RES = R.layout.item_thumbnail_story_primary
        }
    }

    class StoryViewHolder(
        private val binding: ItemStoryBinding,
        private val listener: OnStoryClickListener
    ) : TextSizeViewHolder(binding.root) {
        private var story: Story? = null
        fun bind(homeStory: HomeStory) {
            this.story = homeStory.story
            val story = homeStory.story
            // textSize is taken from the holder's own scope, since this bind receives no size from
            // the adapter as the thumbnail path does.
            val size = textSize
            bindTextSize(size, binding.tvTitle, binding.tvCategory, binding.timeInfoView)
            binding.tvCategory.visibility = View.GONE
            binding.tvTitle.setHtmlTextWithSymbols(story.title)
            binding.tvIndicator.setFlag(story)
            binding.root.setOnClickListener { listener.onStoryClick(story) }
            binding.ivOptions.setOnClickListener { view ->
                listener.onStoryMenuClick(view, story)
            }
            binding.timeInfoView.bindTimeInfo(
                story.timeDistance,
                story.duration,
                story.programIcon,
                story.author?.name,
                story.type,
                story.author?.mediaImage,
                story.fieldHideTimestamp,
                story.releaseDate
            )
        }

        companion object {
            val LAYOUT_RES = R.layout.item_story
        }
    }

    interface OnStoryClickListener {
        fun onStoryClick(story: Story)

        fun onStoryMenuClick(v: View, story: Story)
    }

    companion object {
        /**
         * Both checks compare whole items by equality, so an edited HomeStory counts as a
         * different item: DiffUtil reports a removal and an insertion instead of an in-place
         * change, and areContentsTheSame, called only for items already judged the same, always
         * returns true.
         */
        private val HOME_DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<HomeStory>() {
                override fun areItemsTheSame(
                    oldItem: HomeStory,
                    newItem: HomeStory
                ): Boolean {
                    return oldItem == newItem
                }

                override fun areContentsTheSame(
                    oldItem: HomeStory,
                    newItem: HomeStory
                ): Boolean {
                    return oldItem == newItem
                }
            }
    }
}
