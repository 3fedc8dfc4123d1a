/*
 * Turns a programme schedule into at most two landing items: the first programme passing the
 * time-window check, then the next one by list position.
 */
package com.obveren.content.model

import app.landing.item.LandingItem
import app.landing.item.LandingScheduleFirstItem as ScheduleFirstItem
import app.landing.item.LandingScheduleSecondItem as ScheduleSecondItem
import com.obveren.settings.model.TextSize
import com.obveren.util.isInTimeWindow

class ScheduleProgramComponent(override val id: String, override val originalId: String, override val label: String?, override val labelDisplay: Boolean, override val backgroundColor: Int, val programmes:List<Program> = listOf(), val programFile:String?):
        WatchComponent(id, originalId, label, labelDisplay, backgroundColor){
    override fun toWatchItems(componentId: String, color: Int, textColor: Int, textSize: TextSize?, landingType: LandingType, showAll: Boolean, autoPlay: Boolean): List<LandingItem> {
        // This yields -1 when the list is empty or no programme matches, and the method then
        // returns an empty list.
        val indx = programmes.indexOfFirst{isInTimeWindow(it.startTime, it.duration)}
        val list = mutableListOf<LandingItem>()
        // With five programmes and a match at index 3, items 3 and 4 are shown; a match at index 4
        // gives only the first item.
        if (indx > -1) {
            // Only the current programme and the one after it are shown
            programmes.subList(indx,programmes.size).take(2).forEachIndexed{ r,p ->
                if(r == 0){
                    list.add(ScheduleFirstItem(p,color))
                }else{
                    // Only the second item receives programFile.
                    list.add(ScheduleSecondItem(p,color,programFile))
                }
            }
            return list
        }
        return listOf()
    }
}
