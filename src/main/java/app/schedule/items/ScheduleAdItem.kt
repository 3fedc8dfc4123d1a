/*
 * A schedule row showing an advertisement with a label; the ad, the label and the display flag go
 * straight to the view holder.
 */
package app.schedule.items

import app.res.LayoutIds
import com.obveren.content.model.Advertisement
import com.obveren.ui.main.tab.watch.schedule_program.ScheduleProgramVH

data class ScheduleAdItem(val ads: Advertisement, val label: String, val labelDisplay: Boolean) : ScheduleItem() {
    override fun bind(viewHolder: ScheduleProgramVH) {
        viewHolder.bindAd(ads, label, labelDisplay)
    }

    override fun isSameItem(item: ScheduleItem): Boolean {
        // Identity uses only the ad's equality.
        return item is ScheduleAdItem && item.ads == ads
    }

    override val viewType: Int = LayoutIds.item_ads
}
