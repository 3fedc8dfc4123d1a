/*
 * Pins down the app's text formatting: four-digit clock strings as 12-hour times, milliseconds
 * split into zero-padded hour, minute and second parts, colon durations parsed to numbers, and
 * dates parsed with a second pattern and printed with Malay month names.
 */
package app.ui

import org.junit.Assert.assertEquals
import org.junit.Test

/** Clock times, durations and dates as the list and detail screens show them. */
class DateAndDurationFormattingTest {

    @Test
    fun clockTimesReadAsHourAndMinute() {
        assertEquals("9:30AM", "930".toReadableTime())
        assertEquals("2PM", "1400".toReadableTime())
        // The short input "5" reads as 0005, so it shows as 12:05AM; input longer than four
        // digits, or null, gives an empty string.
        assertEquals("12:05AM", "5".toReadableTime())
        assertEquals("", "12345".toReadableTime())
        assertEquals("", null.toReadableTime())
    }

    @Test
    fun durationsSplitAndParse() {
        // 3,723,000 ms is 3,723 s, which is 1 hour, 2 minutes and 3 seconds.
        assertEquals(Triple("01", "02", "03"), splitHoursMinutesSeconds(3_723_000))
        // Hours do not wrap at a day.
        assertEquals("25", splitHoursMinutesSeconds(90_000_000).first)

        // Screens call the object form.
        assertEquals(185, AppUtils.parseDuration("3:05"))
        assertEquals(62, AppUtils.parseDuration("1:02:03"))
        assertEquals(90, AppUtils.parseDuration("90"))
        // Text that is not a duration parses to 0.
        assertEquals(0, AppUtils.parseDuration("live"))
    }

    @Test
    fun malayDatesTryTheSecondPatternAndSpellAugustInFull() {
        val withOffset = "yyyy-MM-dd'T'HH:mm:ssZ"
        val local = "yyyy-MM-dd'T'HH:mm:ss"
        // The string has no offset, so the first pattern fails and the second one parses it;
        // August prints as "Ogos".
        assertEquals(
            "05 Ogos 2024",
            formatMalayDateTimeWithFallback("2024-08-05T10:00:00", withOffset, local, "dd MMM yyyy"),
        )
        assertEquals("", formatMalayDateTimeWithFallback("yesterday", withOffset, local, "dd MMM yyyy"))
        assertEquals("", formatMalayDateTimeWithFallback(null, withOffset, local, "dd MMM yyyy"))
    }
}
