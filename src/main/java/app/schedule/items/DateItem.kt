/*
 * Holds a yyyyMMdd schedule date and a selection flag, and derives a display string from the date.
 */
package app.schedule.items

import app.ui.formatDate
import app.ui.parseLocalDate

data class DateItem(
    val scheduleDate: String,
    var isSelected: Boolean
) {
    val formattedDate: String
        get() {
            // An empty or unparseable date yields an empty string.
            return if (scheduleDate.isNotEmpty()) parseLocalDate(scheduleDate, "yyyyMMdd")?.let {
                it.formatDate(
                    "EEE, dd MMM"
                )
            } ?: "" else ""
        }

}
