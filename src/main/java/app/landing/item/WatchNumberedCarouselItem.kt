/*
 * Landing row holding stories for a numbered carousel; bind routes it to this type's view-holder
 * overload, and any two rows match as one item whatever stories they hold.
 */
package app.landing.item

import androidx.annotation.ColorInt
import app.res.LayoutIds
import com.obveren.content.model.Story
import com.obveren.ui.main.tab.LandingVH

data class WatchNumberedCarouselItem(
    val stories: List<Story>,
    @ColorInt override val backgroundColor: Int,
) : LandingItem(backgroundColor = backgroundColor) {
    override val layoutId: Int = LayoutIds.item_watch_numbered_carousel
    override fun bind(viewHolder: LandingVH) {
        viewHolder.bind(this)
    }

    override fun areItemsTheSame(item: LandingItem): Boolean {
        return item is WatchNumberedCarouselItem
    }
}
