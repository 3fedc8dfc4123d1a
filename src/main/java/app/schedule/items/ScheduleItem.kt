/*
 * A closed family of schedule rows, each giving a view type, a binding step and an identity check.
 */
package app.schedule.items

import com.obveren.ui.main.tab.watch.schedule_program.ScheduleProgramVH

sealed class ScheduleItem {
    abstract fun bind(viewHolder: ScheduleProgramVH)
    abstract val viewType: Int
    abstract fun isSameItem(item: ScheduleItem): Boolean
}
