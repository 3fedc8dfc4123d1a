/*
 * Bundles live streams and recurring events, with a label and divider flags, into one landing row
 * that LandingVH binds.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.db.entity.LiveStreamEntity
import com.obveren.content.db.entity.LiveStreamRecurringEventEntity
import com.obveren.content.model.LandingType
import com.obveren.ui.main.tab.LandingVH

data class LiveStreamItem(
    val componentId: String,
    val label: String?,
    val liveStream: List<LiveStreamEntity?>?,
    val recurringEvent: List<LiveStreamRecurringEventEntity>?,
    val labelDisplay: Boolean,
    override var backgroundColor: Int,
    var showTopDivider: Boolean = false,
    var showBottomDivider: Boolean = true,
    val landingType: LandingType
) : LandingItem(backgroundColor) {
    override val layoutId: Int
        get() = LayoutIds.item_livestream

    override fun bind(viewHolder: LandingVH) {
        viewHolder.bind(this)
    }

    /**
     * Identity and content both rest only on liveStream, so a change to recurringEvent, the label
     * or the dividers alone does not mark the row as changed.
     */
    override fun areItemsTheSame(item: LandingItem) =
        item is LiveStreamItem
                && item.liveStream == liveStream

    override fun areContentsTheSame(newItem: LandingItem): Boolean {
        return newItem is LiveStreamItem
                && newItem.liveStream == liveStream
    }
}
