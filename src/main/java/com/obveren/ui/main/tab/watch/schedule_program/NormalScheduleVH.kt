/*
 * Shows a regular programme row with time, title, episode and description taken from the item's
 * program. Unlike FirstScheduleVH, it has no live marker. It is created through the base class
 * factory map and filled by bindNormal.
 */
package com.obveren.ui.main.tab.watch.schedule_program

import android.view.View
import android.view.ViewGroup
import app.res.LayoutIds
import app.schedule.items.NormalScheduleItem
import app.ui.binding.NormalScheduleBinding
import app.ui.inflateView
import app.ui.setHtmlTextOrInvisible
import app.ui.setHtmlTextWithSymbols

class NormalScheduleVH(view: View) : ScheduleProgramVH(view) {

    private val binding = NormalScheduleBinding.bind(view)

    override fun bindNormal(item: NormalScheduleItem) {
        binding.timeText.text = item.program.getNormalTime()
        binding.tvTitle.setHtmlTextWithSymbols(item.program.title)
        binding.tvEpisode.setHtmlTextOrInvisible(item.program.episode, "-")
        // The description is set as plain text and does not go through the HTML helpers used for
        // the title and episode.
        binding.descriptionText.text = item.program.description
    }

    companion object {
        val layoutId = LayoutIds.item_normal_schedule_program

        fun create(parent: ViewGroup): NormalScheduleVH {
            return NormalScheduleVH(parent.inflateView(layoutId))
        }
    }
}
