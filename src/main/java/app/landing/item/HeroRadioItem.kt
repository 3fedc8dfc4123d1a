/*
 * Models the hero radio row: the current programme, whether it is on air, the next programme and a
 * call-to-action, bound by passing itself to the view holder.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.model.CtaInfo
import com.obveren.content.model.RadioProgramme
import com.obveren.ui.main.tab.LandingVH

data class HeroRadioItem(
    val componentId: String,
    val programme: RadioProgramme? = null,
    val isOnAir: Boolean,
    override val backgroundColor: Int,
    val upcomingProgramme: RadioProgramme? = null,
    val programFile: String,
    val ctaInfo: CtaInfo,
    val radioStation: String?,
    var showViewMoreButton: Boolean = true
) : LandingItem(backgroundColor) {
    override val layoutId = LayoutIds.item_listen_hero_radio_current

    override fun bind(viewHolder: LandingVH) {
        viewHolder.bind(this)
    }

    override fun areItemsTheSame(item: LandingItem): Boolean {
        // Any other HeroRadioItem counts as the same row, whatever programme it holds.
        return item is HeroRadioItem
    }
}
