/*
 * A full-width hero video description entry built around one story, with optional schedule
 * programs, program file and text size, drawn by the view holder.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.model.Program
import com.obveren.content.model.Story
import com.obveren.settings.model.TextSize
import com.obveren.ui.main.tab.LandingVH

/**
 * Declaring textSize in the constructor puts it in data-class equality, so a text-size change
 * alone makes contents differ.
 */
data class HeroVideoDescriptionItem(
    val story: Story,
    var landingScheduleFirstItem: Program? = null,
    var landingScheduleSecondItem: Program? = null,
    var programFile: String? = null,
    override val backgroundColor: Int,
    override var textSize: TextSize? = null
) : LandingItem(backgroundColor, true) {
    /**
     * Identity is the story id, so schedule or file updates count as changed content of the same
     * entry.
     */
    override fun areItemsTheSame(item: LandingItem): Boolean =
        item is HeroVideoDescriptionItem && story.id == item.story.id

    override val layoutId: Int = LayoutIds.item_watch_hero_video_desc
    override fun bind(viewHolder: LandingVH) {
        viewHolder.bind(this)
    }
}
