/*
 * Models one scheduled program and builds display text from its yyyyMMdd date and HH:mm start
 * time. Each formatter parses the raw strings again and lowercases times rendered as hh:mma.
 */
package com.obveren.content.model

import app.ui.formatDate
import app.ui.formatTime
import app.ui.parseLocalDate
import app.ui.parseLocalTime
import java.util.Locale

data class Program(
    val id: String,
    val scheduleDate: String?,
    val startTime: String?,
    val duration: String?,
    val type: String?,
    val title: String?,
    val episode: String?,
    val description: String?,
    val artistes: String?,
    val masterRefKey: String?
) {
    /**
     * Empty when the date or time is missing. A date that fails to parse leaves an empty part, and
     * a failed time shows as null; 14:30 gives 02:30pm in an English locale.
     */
    fun getFirstTimeProgram() =
        if (scheduleDate.isNullOrEmpty() || startTime.isNullOrEmpty()) "" else {
            val date = parseLocalDate(scheduleDate, "yyyyMMdd")

            val time = parseLocalTime(startTime, "HH:mm")

            val formattedDate = if (date != null) date.formatDate("dd MMM yyyy") else ""
            val formattedTime = if (time != null) time.formatTime("hh:mma")
                ?.lowercase(Locale.getDefault()) else null

            "$formattedDate $formattedTime"
        }

    /**
     * toString turns a failed time parse into the text null rather than a null result.
     */
    fun getNormalTime() = if (startTime.isNullOrEmpty()) "" else {
        val time = parseLocalTime(startTime, "HH:mm")
        if (time != null) time.formatTime("hh:mma")
            ?.lowercase(Locale.getDefault()) else null
    }.toString()

    /**
     * Prefixes Up Next at; an unparsable time leaves null in the text.
     */
    fun getSecondTimeProgram() =
        if (startTime.isNullOrEmpty()) "" else {
            val time = parseLocalTime(startTime, "HH:mm")
            "Up Next at ${
                if (time != null) time.formatTime("hh:mma")
                    ?.lowercase(Locale.getDefault()) else null
            }"
        }
}
