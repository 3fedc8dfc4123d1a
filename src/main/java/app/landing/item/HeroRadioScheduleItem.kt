/*
 * Landing row for a radio schedule hero with nullable current and upcoming programmes, an on-air
 * flag and call-to-action info, plus a mutable showViewMoreButton. Identity rests only on the type
 * check, so componentId plays no part in matching.
 */
package app.landing.item

import androidx.annotation.ColorInt
import app.res.LayoutIds
import com.obveren.content.model.CtaInfo
import com.obveren.content.model.RadioProgramme
import com.obveren.ui.main.tab.LandingVH

data class HeroRadioScheduleItem(
    val componentId: String,
    val programme: RadioProgramme?,
    val isOnAir: Boolean,
    @ColorInt override val backgroundColor: Int,
    val upcomingProgramme: RadioProgramme?,
    val programFile: String,
    val ctaInfo: CtaInfo,
    val radioStation: String?,
    var showViewMoreButton: Boolean,
) : LandingItem(backgroundColor = backgroundColor) {
    override val layoutId: Int = LayoutIds.item_listen_hero_radio_schedule
    override fun bind(viewHolder: LandingVH) {
        viewHolder.bind(this)
    }

    override fun areItemsTheSame(item: LandingItem): Boolean {
        return item is HeroRadioScheduleItem
    }
}
