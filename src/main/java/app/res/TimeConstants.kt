package app.res

import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import java.util.concurrent.TimeUnit

object TimeConstants {

    val twoMinutesMillis: Long = TimeUnit.MINUTES.toMillis(2)
    val tenMinutesMillis: Long = TimeUnit.MINUTES.toMillis(10)
    val oneMinuteMillis: Long = TimeUnit.MINUTES.toMillis(1)
    val oneSecondMillis: Long = TimeUnit.SECONDS.toMillis(1)
    val oneSecondDelayMillis: Long = TimeUnit.SECONDS.toMillis(1)

    /** How long the splash waits for the home data before it opens the main screen. */
    fun defaultTimeout(): Long = TimeUnit.SECONDS.toMillis(6)

    /** How often the home screen refreshes its breaking news in the background. */
    fun autoRefreshInterval(): Long = tenMinutesMillis

    /** Tick of the clocks that run on the minute (home's breaking news and live events, listen's on-air). */
    fun tickerInterval(): Long = oneMinuteMillis

    /** How often a shown radio schedule and a live article's key points are fetched again. */
    fun refreshInterval(): Long = oneMinuteMillis

    /** Tick of the radio schedule's on-air highlight. */
    fun onAirInterval(): Long = oneMinuteMillis

    /** Tick of the live-start countdowns (their text counts down in seconds). */
    fun countdownInterval(): Long = oneSecondMillis

    /** How often the watch schedule refetches its programme file while it is shown. */
    fun tickInterval(): Long = twoMinutesMillis
    /**
     * Fixed UTC+8 offset, so no daylight-saving shift ever applies.
     */
    val zoneOffset = ZoneOffset.ofHours(+8)

    /** The app's time zone (zoneOffset), as the date helpers ask for it. */
    fun defaultZoneId(): ZoneId = zoneOffset

    fun zoneId(): ZoneId = zoneOffset

    fun defaultZoneOffset(): ZoneOffset = zoneOffset
}
