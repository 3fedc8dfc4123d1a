/*
 * Binds a hero story's title and description into a list row and sends taps to the landing click
 * listener. The constructor attaches both click handlers once, and they read the story from the
 * item stored by the latest bind, so bind must run before any tap. Text colours are worked out
 * again on every bind, so a recycled row never keeps the colours of an earlier item.
 */
package app.landing.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.landing.item.HeroVideoDescriptionItem
import app.res.ColorResources
import app.res.LayoutIds
import app.ui.AppUtils
import app.ui.binding.WatchHeroVideoDescBinding
import app.ui.setHtmlTextWithSymbols
import com.obveren.ui.main.tab.LandingVH
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class HeroVideoDescVH(
    private val binding: WatchHeroVideoDescBinding,
    itemClickListener: LandingVH.OnLandingItemClickListener
) : ViewHolderBase(binding.root) {

    /**
     * Only bind sets this. A tap that reaches either handler before the first bind throws
     * UninitializedPropertyAccessException, because the property is lateinit.
     */
    private lateinit var heroVideoItem: HeroVideoDescriptionItem
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    init {
        // The listeners are attached once here rather than in bind, so they always read whichever
        // item the holder was bound to last.
        binding.containerVideoDesc.setOnClickListener { onPlayClick(itemClickListener, it) }
        binding.ivOptions.setOnClickListener { onDetailsClick(itemClickListener, it) }
    }

    private fun onPlayClick(
        itemClickListener: LandingVH.OnLandingItemClickListener,
        view: View
    ) {
        itemClickListener.onDataLoaded(heroVideoItem.story)
    }

    private fun onDetailsClick(
        itemClickListener: LandingVH.OnLandingItemClickListener,
        view: View
    ) {
        val story = heroVideoItem.story
        // Unlike the container tap, which passes only the story to onDataLoaded, the options icon
        // passes the tapped view, the story and a true flag to onItemClick.
        itemClickListener.onItemClick(view, story, true)
    }

    override fun bind(item: HeroVideoDescriptionItem) {
        this.heroVideoItem = item
        binding.containerVideoDesc.run {

            bindTextSize(textSize, binding.tvTitle, binding.tvDescription, binding.tvTime, binding.tvTime)

            val story = item.story
            // The time line is hidden on every bind, whatever the story holds.
            binding.tvTime.isVisible = false
            binding.tvTitle.setHtmlTextWithSymbols(story.title)
            binding.tvDescription.setTextIsSelectable(false)
            binding.tvDescription.setHtmlTextWithSymbols(story.description)
            // Title and description follow the same rule. They turn white when the item asks for
            // the black component background or the device is in dark mode, and colorBlack5
            // otherwise. For example, an item with any other background, shown in light mode, gets
            // colorBlack5 on both views.
            if (item.backgroundColor == ColorResources.component_black_background){
                binding.tvTitle.setTextColor( ContextCompat.getColor(itemView.context, ColorResources.white))
            } else {
                if (AppUtils.isDarkMode(itemView.context))
                    binding.tvTitle.setTextColor( ContextCompat.getColor(itemView.context, ColorResources.white))

                else
                    binding.tvTitle.setTextColor( ContextCompat.getColor(itemView.context, ColorResources.colorBlack5))

            }
            if (item.backgroundColor == ColorResources.component_black_background){
                binding.tvDescription.setTextColor( ContextCompat.getColor(itemView.context, ColorResources.white))
            } else if (AppUtils.isDarkMode(itemView.context))
                binding.tvDescription.setTextColor( ContextCompat.getColor(itemView.context, ColorResources.white))
            else
                binding.tvDescription.setTextColor( ContextCompat.getColor(itemView.context, ColorResources.colorBlack5))
        }
    }

    companion object {
        private val LAYOUT_ID = LayoutIds.item_watch_hero_video_desc

        fun create(parent: ViewGroup, itemClickListener: LandingVH.OnLandingItemClickListener): LandingVH {
            val binding = WatchHeroVideoDescBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return HeroVideoDescVH(binding, itemClickListener)
        }

        fun getLayoutId() = LAYOUT_ID

    }
}
