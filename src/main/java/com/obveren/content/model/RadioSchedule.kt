/*
 * Holds a week of radio programmes, one nullable list per weekday, and finds the programme on air
 * or next for an instant. Both lookups choose the day's list from the instant converted by
 * toUtcPlus8, sort it by the startTime string, and return the first programme that passes a time
 * test from com.obveren.util. A null day list or no match gives null.
 */
package com.obveren.content.model

import app.ui.toUtcPlus8
import com.obveren.util.isBeforeTime
import com.obveren.util.isInTimeWindowAt
import org.threeten.bp.DayOfWeek.FRIDAY
import org.threeten.bp.DayOfWeek.MONDAY
import org.threeten.bp.DayOfWeek.SATURDAY
import org.threeten.bp.DayOfWeek.SUNDAY
import org.threeten.bp.DayOfWeek.THURSDAY
import org.threeten.bp.DayOfWeek.TUESDAY
import org.threeten.bp.DayOfWeek.WEDNESDAY
import org.threeten.bp.Instant

data class RadioSchedule (
    val programFile: String,
    val channel: String?,
    val monday: List<RadioProgramme>?,
    val tuesday: List<RadioProgramme>?,
    val wednesday: List<RadioProgramme>?,
    val thursday: List<RadioProgramme>?,
    val friday: List<RadioProgramme>?,
    val saturday: List<RadioProgramme>?,
    val sunday: List<RadioProgramme>?
) {
    fun getOnAirProgramme(instant: Instant) : RadioProgramme? {
        val utcPlusDateTime = instant.toUtcPlus8()
        val programmes = when (utcPlusDateTime.dayOfWeek) {
            MONDAY -> monday
            TUESDAY -> tuesday
            WEDNESDAY -> wednesday
            THURSDAY -> thursday
            FRIDAY -> friday
            SATURDAY -> saturday
            SUNDAY -> sunday
        }

        // Start times are compared as strings, so zero-padded HH:mm values sort in time order, and
        // a null start time sorts first.
        return programmes?.sortedBy {
            it.startTime
        }?.find {
            isInTimeWindowAt(startTime = it.startTime, duration = it.duration, instant = instant)
        }
    }

    fun getUpcomingProgramme(instant: Instant) : RadioProgramme? {
        val utcPlusDateTime = instant.toUtcPlus8()
        val programmes = when (utcPlusDateTime.dayOfWeek) {
            MONDAY -> monday
            TUESDAY -> tuesday
            WEDNESDAY -> wednesday
            THURSDAY -> thursday
            FRIDAY -> friday
            SATURDAY -> saturday
            SUNDAY -> sunday
        }

        // Returns the earliest programme in start order that isBeforeTime accepts for this
        // instant.
        return programmes?.sortedBy {
                it.startTime
            }?.find {
                isBeforeTime(targetTime = it.startTime, instant = instant)
            }
    }
}
