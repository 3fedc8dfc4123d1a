/*
 * A schedule row holding a program and an isFirstProgram flag, shown with the first-program
 * layout.
 */
package app.schedule.items

import app.res.LayoutIds
import com.obveren.content.model.Program
import com.obveren.ui.main.tab.watch.schedule_program.ScheduleProgramVH

data class FirstScheduleItem(val program: Program, val isFirstProgram: Boolean) : ScheduleItem() {
    override fun bind(viewHolder: ScheduleProgramVH) = viewHolder.bindFirst(this)

    /**
     * Identity depends only on the program id, so a changed flag still matches.
     */
    override fun isSameItem(item: ScheduleItem) = item is FirstScheduleItem && item.program.id == program.id

    override val viewType: Int = LayoutIds.item_first_schedule_program
}
