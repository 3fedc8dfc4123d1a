/*
 * Binds Story items into editor's-pick carousel cards, applying the text size and landing type to
 * each card. submitList recomputes one padded title that every card receives. setLandingType only
 * stores a value that is read at the next bind, and refresh rebinds every card so text size or
 * type changes reach the visible ones.
 */
package app.landing.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.obveren.content.model.LandingType
import com.obveren.content.model.Story
import com.obveren.settings.model.TextSize
import com.obveren.ui.main.tab.LandingVH

import app.res.ColorResources
import app.res.LayoutIds
import app.ui.getColorCompat
import app.ui.loadLandingImage
import app.ui.findLongestString as longestString
import app.ui.binding.ItemEditorsPickBinding
import app.ui.setHtmlTextWithSymbols

import app.landing.item.CarouselAdapter
import app.navigation.TextSizeViewHolder

class LandingAdapter(
    private val onItemClickListener: LandingVH.OnLandingItemClickListener
) : CarouselAdapter<Story, LandingAdapter.EditorsPickViewHolder>(
    Story.DIFF_UTIL
) {

    /**
     * Shared by all cards, and rebuilt on each submitList before the base list changes so that new
     * binds see matching text.
     */
    private var longestTitle: String = ""
    private var landingType: LandingType = LandingType.HOME

    override fun submitList(list: List<Story>?) {
        // A null list, or one with no titles, yields an empty string here, so the suffix then
        // forms the whole text.
        longestTitle = list?.mapNotNull { it.title }?.let { it.longestString() }.orEmpty()
        // If findLongestString returns "Abcd", the stored text is "Abcd" followed directly by this
        // fixed sentence.
        longestTitle =
            "${longestTitle}use this text to add extra padding to the bottom of the infinite carousel adapter and add some of the text if needed"
        super.submitList(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditorsPickViewHolder {
        val binding =
            ItemEditorsPickBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EditorsPickViewHolder(binding, onItemClickListener)
    }

    override fun onBindViewHolder(holder: LandingAdapter.EditorsPickViewHolder, position: Int) {
        holder.bind(getItem(position), longestTitle, textSize, landingType)
    }

    /**
     * A full rebind is needed because text size and landing type are not part of the item diff, so
     * resubmitting unchanged items would rebind nothing.
     */
    override fun refresh() {
        notifyDataSetChanged()
    }

    fun setLandingType(landingType: LandingType) {
        this.landingType = landingType
    }

    class EditorsPickViewHolder(
        private val binding: ItemEditorsPickBinding,
        onItemClickListener: LandingVH.OnLandingItemClickListener
    ) : TextSizeViewHolder(binding.root) {

        private var story: Story? = null
        /**
         * Captured before any bind changes the title color, so a recycled holder can return to it.
         */
        private val defaultTitleColors = binding.tvTitle.textColors

        init {
            itemView.setOnClickListener { story?.let { onItemClickListener.onDataLoaded(it) } }
            binding.ivOptions.setOnClickListener { view ->
                this.story?.let { onItemClickListener.onItemClick(view, it, true) }
            }
        }

        fun bind(story: Story, longestText: String, size: TextSize?, landingType: LandingType) {
            this.story = story
            bindTextSize(
                size, binding.tvTitle, binding.tvLongestTitle, binding.tvTime
            )
            binding.tvTitle.setHtmlTextWithSymbols(story.title)
            binding.tvTime.setHtmlTextWithSymbols(story.timeDistance)
            binding.tvLongestTitle.setHtmlTextWithSymbols(longestText)

            binding.ivImage.loadLandingImage(
                story.imageUrl,
                isImageDrawable = landingType == LandingType.WATCH
            )

            // Without the else branch, a holder last bound as WATCH would keep white titles when
            // reused for another landing type.
            if (landingType == LandingType.WATCH) {
                binding.tvTitle.setTextColor(itemView.context.getColorCompat(ColorResources.white))
            } else {
                binding.tvTitle.setTextColor(defaultTitleColors)
            }
        }

        companion object {
            val layoutRes = LayoutIds.item_editors_pick
        }
    }
}
