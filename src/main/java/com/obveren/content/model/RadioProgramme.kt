/*
 * Holds one radio programme entry with raw start time and duration strings, and derives display
 * labels from them. Start times are parsed as HH:mm and formatted as h:mma through normalizeAmPm;
 * displayTime drops a zero-minute part, and displayTimeRange adds the parsed duration to get the
 * end time.
 */
package com.obveren.content.model

import app.ui.formatTime
import app.ui.normalizeAmPm
import app.ui.parseLocalTime
import com.obveren.util.parseTimeToSeconds
import org.threeten.bp.LocalTime

data class RadioProgramme(
    val startTime: String?,
    val duration: String?,
    val title: String?,
    val description: String?,
    val image: String?,
    val viewMorePath: String?,
    val tid: String?,
    val radioStation: String?
) {

    private fun LocalTime.customFormat(): String {
        return formatTime("h:mma").normalizeAmPm()
    }

    /**
     * Turns 9:00am into 9am, while 9:30pm stays as is; only lowercase am and pm match.
     */
    private fun String.removeRedundantTimePart(): String {
        return replace(":00am", "am")
            .replace(":00pm", "pm")
    }

    val displayTimeWithMinute: String
        get() {
            return startTime?.let { parseLocalTime(it, "HH:mm") }
                ?.customFormat() ?: ""
        }

    val displayTime: String
        get() {
            return displayTimeWithMinute.removeRedundantTimePart()
        }

    val displayTimeRange: String
        get() {
            val startTime: LocalTime? = startTime?.let { parseLocalTime(it, "HH:mm") }
            // A null from parseTimeToSeconds counts as zero seconds, so the end equals the start;
            // LocalTime wraps past midnight, so 23:00 plus two hours gives 1am.
            val endTime = startTime?.plusSeconds((0 + (parseTimeToSeconds(duration) ?: 0)).toLong())
            val st = startTime?.customFormat()?.removeRedundantTimePart() ?: "--"
            val et = endTime?.customFormat()?.removeRedundantTimePart() ?: "--"
            return "On Air: $st - $et"
        }
}
