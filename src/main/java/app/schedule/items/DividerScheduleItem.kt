/*
 * A labelled divider row for the schedule list.
 */
package app.schedule.items

import app.res.LayoutIds
import com.obveren.ui.main.tab.watch.schedule_program.ScheduleProgramVH

data class DividerScheduleItem(val label: String) : ScheduleItem() {
    override fun bind(viewHolder: ScheduleProgramVH) {
        viewHolder.bindDivider(this)
    }

    override val viewType = LayoutIds.item_divider_schedule_program

    /**
     * Any two dividers count as the same item, whatever their labels.
     */
    override fun isSameItem(item: ScheduleItem): Boolean = item is DividerScheduleItem
}
