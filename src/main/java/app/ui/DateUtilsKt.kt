/*
 * Converts between text, epoch milliseconds, Calendar and threetenbp date-time values for display,
 * mostly in the zone from TimeConstants or at fixed UTC+8. For recurring events,
 * resolveRecurringEvent finds today's day abbreviation with dayOfWeekAbbrev. It rewinds a calendar
 * to midnight and turns that day's hhmm start and end into millis through timeOfDayMillis, then
 * hands them to buildEventStatus. buildEventStatus may fall back to the next day's entry through
 * nextDayOfWeek and parseHhmmToMillis. Most parsing helpers swallow failures and return 0L, null
 * or an empty string, so callers must read those values as "no value".
 */
package app.ui

import app.res.TimeConstants
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

/**
 * Matches exactly four digits. The hhmm parsers apply it after left-padding with zeros, so "930"
 * becomes "0930" and passes, while "12345" or "9:30" fails.
 */
val yearRegex = "^\\d{4}$".toRegex()

/**
 * This is a getter, so each read builds a new formatter. "hh:mma" gives a 12-hour time such as
 * "09:05PM", which normalizeAmPm can lowercase.
 */
val hourMinuteFormatter: DateTimeFormatter
    get() = DateTimeFormatter
        .ofPattern("hh:mma")
        .withZone(TimeConstants.defaultZoneId())

fun String.normalizeAmPm(): String = replace("AM", "am").replace("PM", "pm")

/**
 * Parses a year-month-dayThour:minute:second string without zone in the JVM default zone. Any
 * failure returns 0L, which is the same value as the epoch itself.
 */
fun parseDateTimeMillis(date: String): Long {
    return try {
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        sdf.parse(date).time
    } catch (e: Exception) {
        0L
    }
}

/**
 * Splits a duration by integer division, and hours are not capped at 24. For example, 90061000 ms
 * gives hours 25, remainder 61000 gives minutes 1, and seconds 1, so the result is ("25", "01",
 * "01").
 */
fun splitHoursMinutesSeconds(millis: Long): Triple<String, String, String> {
    val hours = millis / (1000 * 60 * 60)
    val minutes = (millis % (1000 * 60 * 60)) / (1000 * 60)
    val seconds = (millis % (1000 * 60)) / 1000

    val formattedHours = String.format("%02d", hours)
    val formattedMinutes = String.format("%02d", minutes)
    val formattedSeconds = String.format("%02d", seconds)

    return Triple(formattedHours, formattedMinutes, formattedSeconds)
}

/**
 * An invalid pattern, or one asking for fields a LocalDate lacks such as hours, is printed and
 * returns an empty string.
 */
fun LocalDate.formatDate(pattern: String): String {
    try {
        val formatter = DateTimeFormatter.ofPattern(pattern)
            .withZone(TimeConstants.defaultZoneId())
        return formatter.format(this)
    } catch (e: Exception) {
        e.printStackTrace()
        return ""
    }
}

/**
 * An invalid pattern, or one asking for fields a LocalTime lacks such as the year, is printed and
 * returns an empty string.
 */
fun LocalTime.formatTime(pattern: String): String {
    try {
        val formatter = DateTimeFormatter.ofPattern(pattern)
            .withZone(TimeConstants.defaultZoneId())
        return formatter.format(this)
    } catch (e: Exception) {
        e.printStackTrace()
        return ""
    }
}

/**
 * Turns an hhmm string into an English 12-hour label. "930" pads to "0930" and gives "9:30AM",
 * while "1400" has zero minutes and gives "2PM". Blank input, or input that is not four digits
 * after padding, returns an empty string.
 */
fun String?.toReadableTime(): String {
    if (this == null || isBlank()) return ""

    val padded = padStart(4, '0')
    if (!padded.matches(yearRegex)) return ""

    return try {
        val minutePart = padded.substring(padded.length - 2)
        val hourPart = padded.substring(0, padded.length - 2)

        // Only hour and minute are overwritten, and the calendar is lenient. So "2575" is not
        // rejected: 25h plus 75min rolls over to "2:15AM".
        val calendar = java.util.Calendar.getInstance().apply {
            set(java.util.Calendar.HOUR_OF_DAY, hourPart.toInt())
            set(java.util.Calendar.MINUTE, minutePart.toInt())
        }

        val pattern = if (minutePart.toInt() != 0) "h:mma" else "ha"
        val openHour = java.text.SimpleDateFormat(pattern, java.util.Locale.ENGLISH)
            .format(calendar.time)

        openHour
    } catch (e: Exception) {
        reportMessage(e.message)
        ""
    }
}

/**
 * Sets the caller's calendar in place to hh:mm:00 in the named zone and returns its millis,
 * keeping its date and millisecond field. The hhmm value goes through toInt first, so "930"
 * becomes "0930". A non-numeric value throws NumberFormatException here rather than returning 0L.
 */
fun timeOfDayMillis(calendar: Calendar, hhmm: String?, timezone: String): Long {
    if (hhmm.isNullOrBlank()) return 0L

    val formatted = String.format("%04d", hhmm.toInt())
    val minutePart = formatted.substring(2, 4)
    val hourPart = formatted.substring(0, 2)

    // The zone is set before the fields, so HOUR_OF_DAY is read in that zone.
    calendar.timeZone = TimeZone.getTimeZone(timezone)
    calendar.set(Calendar.HOUR_OF_DAY, hourPart.toInt())
    calendar.set(Calendar.MINUTE, minutePart.toInt())
    calendar.set(Calendar.SECOND, 0)
    return calendar.timeInMillis
}


/**
 * Uses the JVM default locale and zone. The default pattern gives day, month and year digits with
 * no separators.
 */
fun formatNow(pattern: String = "ddMMyyyy"): String {
    val now = Date()
    return SimpleDateFormat(pattern).format(now)
}

/**
 * Wall-clock time at the fixed offset +08:00, with no daylight-saving rules.
 */
fun nowUtcPlus8(): LocalDateTime =
    LocalDateTime.now(ZoneId.of("+8"))


/**
 * Converting back with the same offset yields the current instant as epoch millis.
 */
fun currentMillisUtcPlus8(): Long =
    nowUtcPlus8().toInstant(ZoneOffset.of("+8")).toEpochMilli()


/**
 * Any value not matched, which among Calendar's seven day constants is only Saturday, maps to
 * "Sat".
 */
fun dayOfWeekAbbrev(calendar: Calendar): String =
    when (calendar[Calendar.DAY_OF_WEEK]) {
        Calendar.SUNDAY -> "Sun"
        Calendar.MONDAY -> "Mon"
        Calendar.TUESDAY -> "Tue"
        Calendar.WEDNESDAY -> "Wed"
        Calendar.THURSDAY -> "Thu"
        Calendar.FRIDAY -> "Fri"
        else -> "Sat"
    }

/**
 * recurringEvents is keyed by the three-letter names from dayOfWeekAbbrev, and each value is a
 * pair of hhmm start and end strings. The result is whether now falls inside an event, that
 * event's start and end millis, and its raw hhmm strings.
 */
@Suppress("LongParameterList")
fun resolveRecurringEvent(
    now: Long,
    recurringEvents: Map<String, Pair<String?, String?>>
): Triple<Boolean, Pair<Long, Long>?, Pair<String?, String?>?> {

    val tz = "Asia/Singapore"
    // The zone is applied after the instant, so the day of week and the midnight rewind below are
    // both in Singapore time.
    val calendar = Calendar.getInstance().apply {
        timeInMillis = now
        timeZone = TimeZone.getTimeZone(tz)
    }
    val currentDayOfWeek = dayOfWeekAbbrev(calendar)

    // Rewinds to local midnight. timeOfDayMillis then reuses this same calendar, so each event
    // time lands on today's date.
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)

    val dayMillis = 24 * 60 * 60 * 1000L
    // Milliseconds left until the next midnight, using a fixed 24-hour day. At 22:00 local this is
    // 7200000.
    val remainingMillisOfDay = dayMillis - (now - calendar.timeInMillis)

    val current = recurringEvents[currentDayOfWeek]

    // A missing day entry or a null field yields 0L for that bound.
    val firstEventStart = timeOfDayMillis(calendar, current?.first, tz)
    val firstEventEnd = timeOfDayMillis(calendar, current?.second, tz)

    return buildEventStatus(
        now = now,
        remainingMillisOfDay = remainingMillisOfDay,
        firstEventStart = firstEventStart,
        firstEventEnd = firstEventEnd,
        current = current,
        recurringEvents = recurringEvents,
        currentDayOfWeek = currentDayOfWeek
    )
}

/**
 * Maps each abbreviation to the following day. "Sat" and any unknown string fall through to "Sun".
 */
fun nextDayOfWeek(currentDayOfWeek: String): String =
    when (currentDayOfWeek) {
        "Mon" -> "Tue"
        "Wed" -> "Thu"
        "Thu" -> "Fri"
        "Fri" -> "Sat"
        "Sun" -> "Mon"
        "Tue" -> "Wed"
        else -> "Sun"
    }

/**
 * Get current country without use internet
 *
 */
fun deviceRegion() =
    android.icu.util.TimeZone.getRegion(android.icu.util.TimeZone.getDefault().id).lowercase()

/**
 * Converts hhmm to millis since midnight: "930" pads to "0930" and gives 9*3600000 + 30*60000 =
 * 34200000. Blank or non-four-digit input gives 0L, and minutes over 59 are not rejected.
 */
fun parseHhmmToMillis(hhmm: String?): Long {
    if (hhmm.isNullOrBlank()) return 0L

    val padded = hhmm.padStart(4, '0')

    if (!padded.matches(yearRegex)) return 0L

    return try {
        val minutePart = padded.substring(padded.length - 2)
        val hourPart = padded.substring(0, padded.length - 2)

        val minute = minutePart.toInt()
        val hour = hourPart.toInt()
        (hour * 60L * 60L * 1000L) + (minute * 60L * 1000L)
    } catch (e: Exception) {
        reportMessage(e.message)
        0L
    }
}

/**
 * Checks that both strings fit the four-character hhmm length.
 */
fun isShortPair(a: String, b: String): Boolean = a.length <= 4 && b.length <= 4

/**
 * Picks one of three cases. If now is inside today's inclusive start..end, the result is true with
 * today's times. If now is before today's start, the result is false with today's times as
 * upcoming. Otherwise it offsets the next day's entry from the next midnight.
 */
@Suppress("LongParameterList")
fun buildEventStatus(
    now: Long,
    remainingMillisOfDay: Long,
    firstEventStart: Long,
    firstEventEnd: Long,
    current: Pair<String?, String?>?,
    recurringEvents: Map<String, Pair<String?, String?>>,
    currentDayOfWeek: String
): Triple<Boolean, Pair<Long, Long>?, Pair<String?, String?>?> {
    // When today has no entry, both bounds are 0L, so this is true only when now is exactly 0.
    val isWithinFirst = now in firstEventStart..firstEventEnd
    return when {
        isWithinFirst -> {
            Triple(
                true,
                firstEventStart to firstEventEnd,
                current?.first to current?.second
            )
        }

        // For example, at now 08:00 with "0900"–"1700", the start is 09:00 today, so the event is
        // reported as upcoming.
        now < firstEventStart -> {
            Triple(false, firstEventStart to firstEventEnd, current?.first to current?.second)
        }

        else -> {
            try {
                val nextDay = nextDayOfWeek(currentDayOfWeek)
                val nextEvent = recurringEvents[nextDay]
                // When today has no end time, no event is reported, even if tomorrow has one.
                if (firstEventEnd == 0L) return Triple(false, null, null)

                if (nextEvent != null) {
                    val nStart = nextEvent.first
                    val nEnd = nextEvent.second
                    if (nStart != null && nEnd != null && isShortPair(nStart, nEnd)) {
                        // now + remainingMillisOfDay is the next midnight. At 22:00 with a next
                        // entry of "0900", s is that midnight + 32400000, i.e. 09:00 tomorrow.
                        val offset = now + remainingMillisOfDay
                        val s = offset + parseHhmmToMillis(nStart)
                        val e = offset + parseHhmmToMillis(nEnd)
                        Triple(false, s to e, nStart to nEnd)
                    } else Triple(false, null, null)
                } else Triple(false, null, null)
            } catch (e: Exception) {
                reportMessage(e.message)
                // Unlike the other no-event results, this one returns empty strings rather than
                // null for the hhmm pair.
                Triple(false, null, "" to "")
            }
        }
    }
}

/**
 * Any parse error, including text that does not match the pattern, is printed and returns null.
 */
fun parseLocalDate(
    stringDate: String,
    pattern: String
): LocalDate? {
    try {
        val formatter = DateTimeFormatter.ofPattern(pattern)
            .withZone(TimeConstants.defaultZoneId())
        return LocalDate.parse(stringDate, formatter)
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
}

fun parseLocalTime(
    stringTime: String,
    pattern: String
): LocalTime? {
    try {
        val formatter = DateTimeFormatter.ofPattern(pattern)
            .withZone(TimeConstants.defaultZoneId())
        return LocalTime.parse(stringTime, formatter)
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
}

/**
 * The pattern ends with a space, so the output carries a trailing space. Month names come from the
 * Malay locale.
 */
fun malayDateFormatter(): DateTimeFormatter {
    return DateTimeFormatter.ofPattern("MMM dd, yyyy ")
        .withZone(TimeConstants.defaultZoneId())
        .withLocale(Locale.forLanguageTag("ms"))
}

/**
 * Parses with fromPattern and reformats with toPattern, both in the Malay locale. The pattern must
 * yield both date and time, since LocalDateTime.parse fails on a date-only pattern. Any failure
 * returns an empty string.
 */
fun formatMalayDateTime(
    stringDate: String?,
    fromPattern: String,
    toPattern: String
): String {
    if (stringDate.isNullOrEmpty()) return ""
    return try {

        val formatter = DateTimeFormatter.ofPattern(fromPattern)
            .withZone(TimeConstants.defaultZoneId())
            .withLocale(Locale.forLanguageTag("ms"))

        val localDateTime = LocalDateTime.parse(stringDate, formatter)
        val date = DateTimeFormatter.ofPattern(toPattern)
            .withZone(TimeConstants.defaultZoneId())
            .withLocale(Locale.forLanguageTag("ms"))
            .format(localDateTime)

        // Every "Ogo" in the formatted text not already followed by "s" becomes "Ogos".
        date.replace(Regex("Ogo(?!s)"), "Ogos")
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}

/**
 * Because formatMalayDateTime signals failure only by an empty string, the alternative pattern is
 * tried whenever the first attempt yields empty.
 */
fun formatMalayDateTimeWithFallback(
    stringDate: String?,
    fromPattern: String,
    alternativePattern: String,
    toPattern: String
): String {
    if (stringDate.isNullOrEmpty()) return ""
    val formatted = formatMalayDateTime(stringDate, fromPattern, toPattern)
    return if (formatted.isEmpty()) {
        // Try with alternative pattern
        formatMalayDateTime(stringDate, alternativePattern, toPattern)
    } else {
        formatted
    }
}

/**
 * The same instant expressed at the fixed offset +08:00.
 */
fun Instant.toUtcPlus8(): OffsetDateTime =
    OffsetDateTime.ofInstant(this, ZoneOffset.of("+8"))

/** 5 gives "05"; numbers of two or more digits are unchanged. */
fun Int.padTwoDigits(): String = toString().padStart(2, '0')

/** The current time in epoch seconds, as the live countdowns compare it with start/end times. */
fun currentTimeSeconds(): Long = System.currentTimeMillis() / 1000
