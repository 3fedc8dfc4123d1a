/*
 * Shows stories as a numbered carousel. Each row shows an image, a category, an HTML title and
 * time info, with author, type and release details. bindStory numbers a story by reducing the
 * position modulo the list size and adding one, which keeps the number between 1 and the story
 * count. The holder keeps the bound story for its click handlers. A row tap and an options tap
 * forward that story to the shared OnVideoDetailClick listener.
 */
package videodetails

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.landing.item.CarouselAdapter
import com.obveren.content.model.Story
import com.obveren.settings.model.TextSize
import com.obveren.ui.main.video_details.VideoDetailsVH
import app.ui.binding.ItemWatchNumberedBinding
import app.ui.ImageLoader
import app.ui.inflateView
import app.ui.setHtmlTextWithSymbols
import app.landing.holders.BaseArticleViewHolder
import app.res.LayoutIds

internal class StoryAdapter(private val itemClickListener: VideoDetailsVH.OnVideoDetailClick) :
    CarouselAdapter<Story, RecyclerView.ViewHolder>(
        Story.DIFF_UTIL
    ) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only builds StoryViewHolder.
        bindStory(holder as StoryViewHolder, position)
    }

    fun bindStory(holder: StoryViewHolder, position: Int) {
        // The number is (position % size) + 1. With 4 stories, position 5 shows 2 and position 3
        // shows 4. currentList must not be empty here, since its size is the divisor.
        holder.bindStory(
            getItem(position),
            (position % currentList.size) + 1, textSize
        )
    }

    /**
     * The parameter named position is the view type. It is ignored, so every row uses
     * item_watch_numbered.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): StoryViewHolder {
        return StoryViewHolder.create(parent, itemClickListener)
    }

    class StoryViewHolder(
        view: View,
        itemClickListener: VideoDetailsVH.OnVideoDetailClick
    ) :
        BaseArticleViewHolder(view) {
        private val binding = ItemWatchNumberedBinding.bind(view)
        /**
         * Null until bindStory runs and replaced on each rebind. Both click handlers do nothing
         * while it is null.
         */
        private var story: Story? = null

        init {

            itemView.setOnClickListener { onItemClick(this, itemClickListener, it) }
            // The handlers are attached once per holder and read story at click time, not at bind
            // time.
            binding.ivOptions.setOnClickListener { onPlayClick(this, itemClickListener, it) }
        }

        fun bindStory(story: Story, position: Int, textSize: TextSize?) {
            this.story = story
            bindTextSize(
                textSize,
                binding.tvCategory, binding.tvTitle, binding.timeInfoView
            )

            ImageLoader.loadUrlImage(
                binding.ivContent,
                story.imageUrl,
                true
            )

            binding.tvCategory.text = story.category
            binding.tvTitle.setHtmlTextWithSymbols(story.title)

            // The author is optional, so the author name and author image are passed as null when
            // a story has no author.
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
            fun create(
                parent: ViewGroup,
                itemClickListener: VideoDetailsVH.OnVideoDetailClick
            ): StoryViewHolder {
                return StoryViewHolder(
                    parent.inflateView(LayoutIds.item_watch_numbered),
                    itemClickListener
                )
            }

            private fun onItemClick(
                holder: StoryViewHolder,
                listener: VideoDetailsVH.OnVideoDetailClick,
                view: View
            ) {
                holder.story?.let { listener.onItemClick(it) }
            }

            private fun onPlayClick(
                holder: StoryViewHolder,
                listener: VideoDetailsVH.OnVideoDetailClick,
                view: View
            ) {
                // Media clicks from stories always pass isVideo true.
                holder.story?.let { listener.onMediaClick(view, it, true) }
            }
        }
    }
}
