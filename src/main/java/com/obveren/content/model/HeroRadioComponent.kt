/*
 * Builds the listen-surface hero item for a radio schedule. It reads the on-air and upcoming
 * programmes at the current instant from radioSchedule and wraps them in one HeroRadioItem. When
 * no upcoming programme is found, it substitutes the first programme of today's list, choosing the
 * weekday from now.toUtcPlus8(). The caller must set now before calling toListenItems, otherwise
 * nothing is produced.
 */
package com.obveren.content.model

import app.landing.item.HeroRadioItem
import app.landing.item.LandingItem
import org.threeten.bp.DayOfWeek
import org.threeten.bp.Instant
import app.ui.reportMessage
import app.ui.toUtcPlus8

class HeroRadioComponent(
    override val id: String,
    override val originalId: String,
    override val label: String?,
    override val labelDisplay: Boolean,
    override val backgroundColor: Int,
    val radioSchedule: RadioSchedule?,
    var now: Instant? = null,
    val ctaInfo: CtaInfo,
    val radioStation: String? = null,
) : ListenComponent(
    id,
    originalId,
    label,
    labelDisplay,
    backgroundColor
) {
    override fun toListenItems(componentId: String, backgroundColor: Int): List<LandingItem> {
        // This is copied into a local because now is a mutable property, which Kotlin cannot
        // smart-cast after the null check.
        val now = this.now
        if (now == null || radioSchedule == null) {
            return listOf()
        }
        val landingItems: MutableList<LandingItem> = mutableListOf()
        // The on-air programme is passed on as found, null included; only the upcoming slot has a
        // fallback.
        val onAirProgramme = radioSchedule.getOnAirProgramme(now)
        val upcomingProgramme = radioSchedule.getUpcomingProgramme(now)
        if (upcomingProgramme == null) {
            // No upcoming programme: fall back to the earliest programme of the day
            try {
                val todaysProgrammes = when (now.toUtcPlus8().dayOfWeek) {
                    DayOfWeek.MONDAY -> radioSchedule.monday
                    DayOfWeek.TUESDAY -> radioSchedule.tuesday
                    DayOfWeek.WEDNESDAY -> radioSchedule.wednesday
                    DayOfWeek.THURSDAY -> radioSchedule.thursday
                    DayOfWeek.FRIDAY -> radioSchedule.friday
                    DayOfWeek.SATURDAY -> radioSchedule.saturday
                    DayOfWeek.SUNDAY -> radioSchedule.sunday
                }
                // Start times are compared as strings, so the order is lexical: for "06:00" and
                // "18:00" the first wins. A programme with a null startTime maps to an empty
                // string and sorts first. A null or empty day list adds nothing.
                todaysProgrammes?.minByOrNull { it.startTime ?: "" }
                    ?.let {
                        landingItems.add(
                            HeroRadioItem(
                                id,
                                onAirProgramme,
                                true,
                                backgroundColor,
                                it,
                                radioSchedule.programFile,
                                ctaInfo = ctaInfo,
                                radioStation = radioStation
                            )
                        )
                    }
            } catch (ex: Throwable) {
                // Any failure is reported by its message, and the method returns the list as it
                // stands, which is empty here.
                reportMessage(ex.message)
            }
        } else {
            landingItems.add(
                HeroRadioItem(
                    id,
                    onAirProgramme,
                    true,
                    backgroundColor,
                    upcomingProgramme,
                    radioSchedule.programFile,
                    ctaInfo = ctaInfo,
                    radioStation = radioStation
                )
            )
        }
        return landingItems

    }
}
