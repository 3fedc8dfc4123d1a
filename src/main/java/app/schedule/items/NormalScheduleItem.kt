/*
 * A standard schedule row for one program, with its own layout.
 */
package app.schedule.items

import app.res.LayoutIds
import com.obveren.content.model.Program
import com.obveren.ui.main.tab.watch.schedule_program.ScheduleProgramVH

data class NormalScheduleItem(val program: Program) : ScheduleItem() {
    override fun bind(viewHolder: ScheduleProgramVH) {
        viewHolder.bindNormal(this)
    }

    override val viewType: Int = LayoutIds.item_normal_schedule_program

    /**
     * Matches another normal item whose program has the same id, even if the program's other
     * fields differ.
     */
    override fun isSameItem(item: ScheduleItem) = item is NormalScheduleItem && item.program.id == program.id
}
