package app.util;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * A placeholder timestamp.
 *
 * Formatted as: "00/00/0000 00:00:00 0 t",
 * where "t" is the negated time zone offset (including daylight saving time) in minutes.
 */
public abstract class DefaultTimestamp {
    public static final String timestamp;

    static {
        // Computed once at class load, so later time zone changes are not reflected.
        final Calendar calendar = Calendar.getInstance();

        // The sign is flipped and DST is subtracted. UTC+8 without DST gives -28,800,000 ms, which
        // is -480 minutes.
        final long timeZoneOffset = (long) (calendar.get(Calendar.ZONE_OFFSET) * -1)
                - calendar.get(Calendar.DST_OFFSET);

        final long timeZoneOffsetInMinutes = TimeUnit.MILLISECONDS
                .toMinutes(timeZoneOffset);

        timestamp = "00/00/0000 00:00:00 0 " + timeZoneOffsetInMinutes;
    }
}
