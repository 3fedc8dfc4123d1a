/*
 * Parses ISO-style timestamps with optional offset into ZonedDateTime on API 26+, returns null
 * below it; malformed input throws.
 */
package app.time

import android.os.Build
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

internal object DateParser {
    fun parseIsoDate(isoDate: String): ZonedDateTime? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[XXX][Z]")
            ZonedDateTime.parse(isoDate, formatter)
        } else {
            null
        }
    }
}
