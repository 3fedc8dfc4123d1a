/*
 * Formats seconds as clock text and as minute, hour and day phrases with the unit words "minit",
 * "jam" and "hari", and turns elapsed time into relative phrases. Time-of-day strings are parsed
 * into seconds of the day and checked against the current or a given instant converted to UTC+8,
 * to minute precision. Phrase builders depend on splitDuration, splitHoursMinutes, pluralize and
 * the rounding helpers. Clock-based flows emit instants at a fixed interval, and minutesSince
 * gives the wait needed to align them on a minute.
 */
package com.obveren.util

import app.res.TimeConstants
import app.ui.nowUtcPlus8
import app.ui.padTwoDigits
import app.ui.parseLocalDate
import app.ui.toUtcPlus8
import com.obveren.content.mapper.parseDateTime
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.threeten.bp.Clock
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.LocalTime
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import kotlin.math.round

// ─── Extension functions ────────────────────────────────────────────────────

fun Calendar.formatCalendar(formatStr: String): String =
    SimpleDateFormat(formatStr, Locale.getDefault()).format(time)

/**
 * Truncates toward zero, e.g. "12.9" gives 12; text that does not parse as a float gives 0.
 */
fun String.parseFloatToInt(): Int = try {
    this.toFloat().toInt()
} catch (e: Exception) {
    0
}

/**
 * 61 seconds rounds up to 2 minutes. 3541..3600 seconds gives the one-hour phrase, and the other
 * fixed ranges cover the last minute before 2 hours, 1 day and 2 days. Anything else, e.g. 5400,
 * splits to (0,1,30): the zero-day part pluralizes to "" and the doubled space collapses, giving
 * "Live in 1 jam 30 minits".
 */
fun getLiveInText(delayInSeconds: Long): String {
    return when {
        delayInSeconds == 0L -> ""
        delayInSeconds <= 60L -> "Live in ${minutesCeil(delayInSeconds)} minit"
        delayInSeconds <= 60L * 59L -> "Live in ${minutesCeil(delayInSeconds)} minit"
        delayInSeconds in ((60L * 59L) + 1L)..(60L * 60L) -> "Live in 1 jam"
        delayInSeconds in ((60L * 119L) + 1L)..(60L * 120L) -> "Live in 2 jam"
        delayInSeconds in ((60L * 1439L) + 1L)..(60L * 1440L) -> "Live in 1 hari"
        delayInSeconds in ((60L * 2879L) + 1L)..(60L * 2880L) -> "Live in 2 hari"
        else -> {
            val dhm = splitDuration(delayInSeconds)
            "Live in ${pluralize("hari", dhm.first)} ${pluralize("jam", dhm.second)} ${pluralize("minit", minutesCeil(dhm.third * 60))}".collapseWhitespace()
        }
    }
}

/**
 * null or 0 gives null. 125 seconds rounds up to "3 minit", and 120 gives "2 minit". Above an hour
 * the seconds are dropped, e.g. 3725 gives "1 jam 2 minit"; exactly 3600 gives "60 minit".
 */
fun formatDurationMinutes(durationInSeconds: Int?): String? {
    if (durationInSeconds == null || durationInSeconds == 0) return null
    return when {
        durationInSeconds <= 60 -> "1 minit"
        durationInSeconds > 60 * 60 -> splitHoursMinutes(durationInSeconds.toLong()).let { "${it.first} ${hourUnit()} ${it.second} minit" }
        durationInSeconds % 60 == 0 -> "${durationInSeconds / 60} minit"
        else -> "${(durationInSeconds / 60) + 1} minit"
    }
}

/**
 * The hour field appears only when non-zero, e.g. 3725 gives "01:02:05" and 125 gives "02:05";
 * null, zero or negative gives "00:00".
 */
internal fun formatClock(seconds: Int?): String {
    if (seconds == null || seconds <= 0) return "00:00"
    val h = seconds / 3600
    val rem = seconds % 3600
    val m = rem / 60
    val s = rem % 60
    val ms = "${m.padTwoDigits()}:${s.padTwoDigits()}"
    return if (h > 0) "${h.padTwoDigits()}:$ms" else ms
}

/**
 * The fraction is truncated, e.g. "125.7" gives "02:05"; null or unparsable text gives "00:00".
 */
internal fun formatSecondsString(raw: String?): String =
    formatClock(raw?.toDoubleOrNull()?.toInt())

/** Parses an "HHmm"-style string into seconds of the day. */
internal fun parseTimeToSeconds(timeString: String?): Int? =
    timeString?.let {
        (it.substring(0..1).toInt() * 3600 + it.substring(2..3).toInt() * 60)
    }

/**
 * Uses LocalTime's ISO parse, e.g. "08:30" gives 30600; text in another format throws rather than
 * returning null.
 */
fun toSecondOfDay(timeString: String?): Int? =
    timeString?.let { LocalTime.parse(it).toSecondOfDay() }

/**
 * The returns inside runCatching leave the whole function, since runCatching is inline, so any
 * parse exception ends in the false below. Start "08:00" with duration "0130" accepts 28800..34200
 * inclusive. Seconds of the current time are dropped.
 */
internal fun isInTimeWindow(startTime: String?, duration: String?): Boolean {
    runCatching {
        val utc8 = nowUtcPlus8()
        val now = (utc8.hour * 3600) + (utc8.minute * 60)
        val start = toSecondOfDay(startTime) ?: return false
        val dur = parseTimeToSeconds(duration) ?: return false
        return now in start..(start + dur)
    }
    return false
}

/**
 * Same check as isInTimeWindow but at a given instant, so the result does not depend on the
 * current clock.
 */
internal fun isInTimeWindowAt(startTime: String?, duration: String?, instant: Instant): Boolean {
    runCatching {
        val utc8 = instant.toUtcPlus8()
        val now = (utc8.hour * 3600) + (utc8.minute * 60)
        val start = toSecondOfDay(startTime) ?: return false
        val dur = parseTimeToSeconds(duration) ?: return false
        return now in start..(start + dur)
    }
    return false
}

internal fun isBeforeTime(targetTime: String?, instant: Instant): Boolean {
    runCatching {
        val utc8 = instant.toUtcPlus8()
        val now = (utc8.hour * 3600) + (utc8.minute * 60)
        val target = toSecondOfDay(targetTime) ?: return false
        // Strictly later: a target equal to the instant's current minute gives false.
        return target > now
    }
    return false
}

/**
 * True only for more than exactly 72 hours between the parsed time and now.
 */
internal fun isOlderThanThreeDays(dateString: String): Boolean =
    Duration.between(parseDateTime(dateString), Instant.now()) > Duration.of(3, ChronoUnit.DAYS)

/**
 * Null, empty or unparsable dates give false; otherwise true for any yyyyMMdd date before or after
 * now's local date.
 */
internal fun isNotToday(now: ZonedDateTime, dateStr: String?): Boolean =
    when {
        dateStr.isNullOrEmpty() -> false
        else -> {
            parseLocalDate(dateStr, "yyyyMMdd")
                ?.let { it.isBefore(now.toLocalDate()) || it.isAfter(now.toLocalDate()) }
                ?: false
        }
    }

/**
 * All three strings must be non-empty, and then activeFrom must be today's date in the zone from
 * TimeConstants.
 */
fun isActiveToday(activeFrom: String?, workingHoursStart: String?, workingHoursEnd: String?): Boolean {
    val todayZoned = ZonedDateTime.now(TimeConstants.zoneId())
    if (activeFrom.isNullOrEmpty() || workingHoursStart.isNullOrEmpty() || workingHoursEnd.isNullOrEmpty()) return false
    return !isNotToday(todayZoned, activeFrom)
}

/**
 * kotlin.math.round rounds halves to even, so 1.5 hours (5400 s) gives 2 but 2.5 hours (9000 s)
 * also gives 2; the same holds for minutes and days.
 */
internal fun daysRounded(seconds: Long): Long =
    round(seconds / 86400f).toLong()

internal fun hoursRounded(seconds: Long): Long =
    round(seconds / 3600f).toLong()

internal fun minutesRounded(seconds: Long): Long =
    round(seconds / 60f).toLong()

/**
 * Any partial minute counts as a whole one, e.g. 61 seconds gives 2.
 */
fun minutesCeil(seconds: Long): Long =
    ceil(seconds / 60f).toLong()

/**
 * Leftover seconds are dropped, e.g. 90061 gives (1, 1, 1).
 */
fun splitDuration(seconds: Long): Triple<Long, Long, Long> {
    val days = TimeUnit.SECONDS.toDays(seconds)
    val hours = TimeUnit.SECONDS.toHours(seconds) - TimeUnit.DAYS.toHours(days)
    val minutes = TimeUnit.SECONDS.toMinutes(seconds) - (TimeUnit.HOURS.toMinutes(hours) + TimeUnit.DAYS.toMinutes(days))
    return Triple(days, hours, minutes)
}

/**
 * Hours are not capped at 24, e.g. 90000 gives (25, 0); seconds are dropped.
 */
fun splitHoursMinutes(seconds: Long): Pair<Long, Long> {
    val hours = TimeUnit.SECONDS.toHours(seconds)
    val minutes = TimeUnit.SECONDS.toMinutes(seconds) - TimeUnit.HOURS.toMinutes(hours)
    return hours to minutes
}

fun String.collapseWhitespace(): String = replace("\\s+".toRegex(), " ")

/**
 * Zero or negative counts give "" so the caller can drop the whole unit and collapse spaces.
 */
fun pluralize(input: String, count: Long): String = when {
    count > 1L -> "$count ${input}s"
    count < 1L -> ""
    else -> "$count $input"
}

fun hourUnit(): String = "jam"

/**
 * Positive when other is after current; an earlier other gives null, and equal instants give "0
 * saat". Between bands the count is fixed or rounded, e.g. 100 minutes gives "2 jam" and 200 days
 * gives 200/30 = 6 months.
 */
fun timeAgo(current: Instant, other: Instant): String? {
    val duration = Duration.between(current, other)

    return when {
        duration.seconds < 0 -> null
        duration == Duration.of(1, ChronoUnit.SECONDS) -> "1 saat"
        duration < Duration.of(1, ChronoUnit.MINUTES) -> "${duration.seconds} saat"
        duration < Duration.of(90, ChronoUnit.SECONDS) -> "a minit"
        duration <= Duration.of(2, ChronoUnit.MINUTES) -> "2 minit"
        duration < Duration.of(1, ChronoUnit.HOURS) -> "${minutesRounded(duration.seconds)} minit"
        duration < Duration.of(90, ChronoUnit.MINUTES) -> "1 jam"
        duration <= Duration.of(2, ChronoUnit.HOURS) -> "2 jam"
        duration < Duration.of(1, ChronoUnit.DAYS) -> "${hoursRounded(duration.seconds)} jam"
        duration < Duration.of(42, ChronoUnit.HOURS) -> "1 hari"
        duration <= Duration.of(48, ChronoUnit.HOURS) -> "2 hari"
        duration < Duration.of(30, ChronoUnit.DAYS) -> "${daysRounded(duration.seconds)} hari"
        duration < Duration.of(45, ChronoUnit.DAYS) -> "1 bulan"
        duration <= Duration.of(60, ChronoUnit.DAYS) -> "2 bulan"
        duration < Duration.of(360, ChronoUnit.DAYS) -> "${daysRounded(duration.seconds) / 30} bulan"
        duration < Duration.of(540, ChronoUnit.DAYS) -> "1 tahun"
        duration < Duration.of(730, ChronoUnit.DAYS) -> "2 tahun"
        else -> "${daysRounded(duration.seconds) / 365} tahun"
    }
}

/**
 * "0 saat" becomes "Just now"; a null from timeAgo gives "".
 */
internal fun relativeTimeAgo(from: Instant, to: Instant): String =
    timeAgo(from, to)?.let { if (it == "0 saat") "Just now" else "$it lalu" } ?: ""

/**
 * Here a null from timeAgo (other earlier than from) becomes "Just now", while zero elapsed stays
 * "0 saat lalu".
 */
internal fun relativeTimeAgoOrNow(from: Instant, to: Instant): String =
    timeAgo(from, to)?.let { "$it lalu" } ?: "Just now"

/**
 * Duration in milliseconds from [current] to the start of the minute following [current].
 */
fun millisToNextMinute(current: Instant): Long =
    Duration.between(current, current.plus(1, ChronoUnit.MINUTES).truncatedTo(ChronoUnit.MINUTES)).toMillis()

/**
 * Emits the current [Instant] of this clock at the specified interval.
 *
 * @param interval Emit interval in milliseconds.
 * @param delayMs  Initial delay before first emission. Default 0 (emit immediately).
 */
fun Clock.tickerFlow(
    interval: Long,
    delayMs: Long = 0L
): Flow<Instant> = flow {
    // The flow is cold: each collector waits delayMs, then emits and waits interval, without end
    // until its collection is cancelled.
    delay(delayMs)
    while (true) {
        emit(this@tickerFlow.instant())
        delay(interval)
    }
}

/** tickerFlow in the form its callers use, with the clock first. */
@JvmName("tickerFlowOf")
fun tickerFlow(clock: Clock, interval: Long, delayMs: Long = 0L): Flow<Instant> =
    clock.tickerFlow(interval, delayMs)

/**
 * Milliseconds from this instant to the next whole minute, the first wait of a ticker that runs
 * on the minute (0 exactly on a minute).
 */
fun Instant.minutesSince(): Long {
    // Exactly on a minute this gives 0, whereas millisToNextMinute gives 60000 there. For 45.250 s
    // into a minute, intoMinute is 45250 and the result is 14750.
    val intoMinute = toEpochMilli() % TimeUnit.MINUTES.toMillis(1)
    return if (intoMinute == 0L) 0L else TimeUnit.MINUTES.toMillis(1) - intoMinute
}

/**
 * The extension and this function would both compile to a static minutesSince(Instant) on the JVM,
 * so this one takes another JVM name; tickerFlowOf does the same for tickerFlow.
 */
@JvmName("minutesSinceOf")
fun minutesSince(instant: Instant): Long = instant.minutesSince()
