/*
 * Shows one program as the first schedule row, and the diff treats rows for the same program id as
 * one item even if other fields differ.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.model.Program
import com.obveren.ui.main.tab.LandingVH

data class LandingScheduleFirstItem(
    val program: Program,
    override val backgroundColor: Int
) : LandingItem(backgroundColor) {

    override val layoutId get() = LayoutIds.item_watch_first_schedule_program

    override fun bind(viewHolder: LandingVH) {
        viewHolder.bind(this)
    }

    override fun areItemsTheSame(item: LandingItem) =
        item is LandingScheduleFirstItem
                && program.id == item.program.id
}
