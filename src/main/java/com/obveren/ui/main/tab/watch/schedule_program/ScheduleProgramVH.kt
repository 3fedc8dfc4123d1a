/*
 * Base for every schedule row holder. It declares one empty bind method per item kind, and each
 * subclass here overrides only the one for its own row, so a call meant for another kind does
 * nothing. Its creators map links each layout id to the factory the adapter uses.
 */
package com.obveren.ui.main.tab.watch.schedule_program

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.schedule.items.DividerScheduleItem
import app.schedule.items.FirstScheduleItem
import app.schedule.items.NormalScheduleItem
import com.obveren.content.model.Advertisement

abstract class ScheduleProgramVH(view: View) : RecyclerView.ViewHolder(view) {

    open fun bindFirst(item: FirstScheduleItem) {}
    open fun bindNormal(item: NormalScheduleItem) {}
    open fun bindDivider(item: DividerScheduleItem) {}
    open fun bindAd(ad: Advertisement, label: String, labelDisplay: Boolean) {}
    
    companion object {
        val creators = mapOf<Int, (ViewGroup) -> ScheduleProgramVH>(
            FirstScheduleVH.layoutId to FirstScheduleVH::create,
            NormalScheduleVH.layoutId to NormalScheduleVH::create,
            DividerScheduleVH.layoutId to DividerScheduleVH::create,
            AdsScheduleVH.layoutId to AdsScheduleVH::create
        )
    }
}
