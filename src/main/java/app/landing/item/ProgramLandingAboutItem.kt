/*
 * Landing row for a programme's about section, pairing the programme with a story. Its expanded
 * state and text size are var fields that can be changed on the same instance after creation.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.model.ComponentProgramme
import com.obveren.content.model.Story
import com.obveren.settings.model.TextSize
import com.obveren.ui.main.tab.LandingVH

data class ProgramLandingAboutItem(
        val programme: ComponentProgramme,
        val story: Story,
        var isExpanded: Boolean,
        override var textSize: TextSize?,
        override val backgroundColor: Int
) : LandingItem(backgroundColor) {

    override val layoutId: Int
        get() = LayoutIds.item_watch_program_landing_about

    override fun bind(viewHolder: LandingVH) = viewHolder.bind(this)

    /**
     * Any two about rows match, so expanding or changing the text size never changes item
     * identity.
     */
    override fun areItemsTheSame(item: LandingItem): Boolean = item is ProgramLandingAboutItem

}
