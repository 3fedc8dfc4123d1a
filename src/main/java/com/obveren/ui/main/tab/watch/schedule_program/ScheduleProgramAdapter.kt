/*
 * Shows a mixed list of schedule items in one adapter. Each item's viewType chooses a factory from
 * ScheduleProgramVH.creators when a holder is created. Binding is passed to the item's own bind,
 * which receives the holder.
 */
package com.obveren.ui.main.tab.watch.schedule_program

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.schedule.items.ScheduleItem

class ScheduleProgramAdapter : ListAdapter<ScheduleItem, ScheduleProgramVH>(DIFF_CALLBACK) {

    override fun getItemViewType(position: Int) = getItem(position).viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleProgramVH {
        // viewType must equal one of the layout ids used as keys in creators. Any other value
        // throws IllegalArgumentException.
        return ScheduleProgramVH.creators[viewType]?.invoke(parent)
            ?: throw IllegalArgumentException("Invalid view type: $viewType")
    }

    fun bindHolder(holder: ScheduleProgramVH, position: Int) {
        val item = getItem(position)
        item?.bind(holder)
    }

    override fun onBindViewHolder(holder: ScheduleProgramVH, position: Int) {
        bindHolder(holder, position)
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ScheduleItem>() {
            // Identity uses the items' own isSameItem test, while contents use equals. A matching
            // item whose data changed is therefore rebound in place.
            override fun areItemsTheSame(oldItem: ScheduleItem, newItem: ScheduleItem) =
                oldItem.isSameItem(newItem)

            override fun areContentsTheSame(oldItem: ScheduleItem, newItem: ScheduleItem) =
                (oldItem == newItem)
        }
    }
}
