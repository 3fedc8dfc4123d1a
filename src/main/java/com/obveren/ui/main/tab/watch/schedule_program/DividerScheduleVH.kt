/*
 * Shows a divider row in the schedule list. Its only content is the label text of a
 * DividerScheduleItem, and the base class factory map creates it by its layout id.
 */
package com.obveren.ui.main.tab.watch.schedule_program

import android.view.View
import android.view.ViewGroup
import app.res.LayoutIds
import app.schedule.items.DividerScheduleItem
import app.ui.binding.ContentItemBinding
import app.ui.inflateView

class DividerScheduleVH(view: View) : ScheduleProgramVH(view) {

    private val binding = ContentItemBinding.bind(view)

    override fun bindDivider(item: DividerScheduleItem) {
        binding.tvContent.text = item.label
    }

    companion object {
        val layoutId = LayoutIds.item_divider_schedule_program

        fun create(parent: ViewGroup): DividerScheduleVH {
            return DividerScheduleVH(parent.inflateView(layoutId))
        }
    }
}
