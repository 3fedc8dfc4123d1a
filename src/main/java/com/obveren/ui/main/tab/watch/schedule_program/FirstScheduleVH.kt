/*
 * Shows the first-style programme row, with time, title, episode and description, plus a live
 * marker that appears only when the item's isFirstProgram flag is set. The adapter creates it
 * through the base class factory map and fills it through bindFirst.
 */
package com.obveren.ui.main.tab.watch.schedule_program

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.res.LayoutIds
import app.schedule.items.FirstScheduleItem
import app.ui.binding.ItemTextDetailsBinding
import app.ui.inflateView
import app.ui.setHtmlTextOrInvisible
import app.ui.setHtmlTextWithSymbols

class FirstScheduleVH(view: View) : ScheduleProgramVH(view) {

    private val binding = ItemTextDetailsBinding.bind(view)

    override fun bindFirst(item: FirstScheduleItem) {
        binding.tvTime.text = item.program.getNormalTime()
        binding.tvTitle.setHtmlTextWithSymbols(item.program.title)
        // Setting isVisible to false hides the marker as GONE. Setting it on every bind keeps a
        // recycled row from carrying over the state of an earlier item.
        binding.tvLive.isVisible = item.isFirstProgram
        binding.tvEpisode.setHtmlTextOrInvisible(item.program.episode, "-")
        binding.tvDescription.text = item.program.description
    }

    companion object {
        val layoutId = LayoutIds.item_first_schedule_program

        fun create(parent: ViewGroup): FirstScheduleVH {
            return FirstScheduleVH(parent.inflateView(layoutId))
        }
    }
}
