/*
 * Title row for a programme landing page. It holds an optional label, the programme, its story and
 * a mutable following flag, and binds through the program title layout.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.model.ComponentProgramme
import com.obveren.content.model.Story
import com.obveren.ui.main.tab.LandingVH

data class ProgramLandingTitleItem(
        val label: String?,
        val programme: ComponentProgramme,
        val story: Story,
        var isFollowing: Boolean,
        override val backgroundColor: Int
) : LandingItem(backgroundColor) {

    override val layoutId: Int
        get() = LayoutIds.item_watch_program_landing_title

    override fun bind(viewHolder: LandingVH) = viewHolder.bind(this)

    override fun areItemsTheSame(item: LandingItem): Boolean {
        // Rows of any other type never match. Title rows match on story id, so toggling
        // isFollowing or changing the label keeps the same item.
        item as? ProgramLandingTitleItem ?: return false
        return story.id == item.story.id
    }
}
