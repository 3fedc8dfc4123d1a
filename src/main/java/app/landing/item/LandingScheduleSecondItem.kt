/*
 * Shows one program, with an optional programFile, as the second schedule row. Rows whose programs
 * share an id are treated as the same item, whatever their programFile.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.model.Program
import com.obveren.ui.main.tab.LandingVH

data class LandingScheduleSecondItem(
    val program: Program,
    override val backgroundColor: Int,
    val programFile: String?
) : LandingItem(backgroundColor, true) {

    override val layoutId get() = LayoutIds.item_watch_second_schedule_program

    override fun bind(viewHolder: LandingVH) {
        viewHolder.bind(this)
    }

    override fun areItemsTheSame(item: LandingItem): Boolean =
        item is LandingScheduleSecondItem
                && program.id == item.program.id
}
