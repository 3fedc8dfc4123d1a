package com.obveren.content.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.threeten.bp.Instant

/**
 * The listen landing's radio hero shows the programme on air and the next one from the day's
 * schedule, the day taken in UTC+8.
 */
class RadioScheduleTest {

    private fun programme(start: String, title: String) =
        RadioProgramme(start, "0100", title, null, null, null, null, "warna942")

    private val schedule = RadioSchedule(
        programFile = "warna942.json",
        channel = "warna942",
        monday = listOf(programme("11:00", "Tengah Hari"), programme("10:00", "Pagi")),
        tuesday = null,
        wednesday = null,
        thursday = null,
        friday = null,
        saturday = null,
        sunday = listOf(programme("23:00", "Malam Ahad")),
    )

    @Test
    fun theProgrammeOnAirAndTheNextComeFromTheDayInUtcPlus8() {
        // Monday 10:30 in UTC+8
        val mondayMorning = Instant.parse("2025-06-02T02:30:00Z")
        assertEquals("Pagi", schedule.getOnAirProgramme(mondayMorning)?.title)
        assertEquals("Tengah Hari", schedule.getUpcomingProgramme(mondayMorning)?.title)

        // Sunday 23:30 UTC is Monday 07:30 in UTC+8: Sunday's late programme is not on air
        val sundayNightUtc = Instant.parse("2025-06-01T23:30:00Z")
        assertNull(schedule.getOnAirProgramme(sundayNightUtc))
        assertEquals("Pagi", schedule.getUpcomingProgramme(sundayNightUtc)?.title)

        // a day without a schedule has nothing on air and nothing next
        val tuesday = Instant.parse("2025-06-03T02:30:00Z")
        assertNull(schedule.getOnAirProgramme(tuesday))
        assertNull(schedule.getUpcomingProgramme(tuesday))
    }
}
