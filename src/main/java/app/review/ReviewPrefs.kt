/*
 * Wraps SharedPreferences to track an in-app review prompt: whether the review is done, when it
 * was last recorded, two session flags and a remaining-seconds countdown. Each getter reads its
 * key on every access. Setters and mark calls write through the androidx edit extension, so values
 * are shared by every instance built on the same preferences.
 */
package app.review

import android.content.SharedPreferences
import androidx.core.content.edit
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.temporal.ChronoUnit

class ReviewPrefs(
    private val preferences: SharedPreferences,
) {
    val isReviewDone: Boolean
        get() {
            return preferences.getBoolean("review_done", false)
        }

    val isReviewDue: Boolean
        get() {
            val lastTime = preferences.getLong("last_review_date", 0)
            val currentTime = System.currentTimeMillis()

            // With no stored date, the start equals now, the duration is zero, and the review
            // stays not due until markReviewDate writes a timestamp.
            val startTime = if (lastTime == 0L) currentTime else lastTime
            // The comparison is strict: exactly 30 days after the stored date is not due, while 30
            // days plus one millisecond is.
            val endTime = currentTime

            // True if more than 30 days have passed since the last review date
            return Duration.between(
                Instant.ofEpochMilli(startTime),
                Instant.ofEpochMilli(endTime),
            ) > Duration.of(30, ChronoUnit.DAYS)
        }

    val isCumulativeSession: Boolean
        get() {
            return preferences.getBoolean(
                "user_cumulative_session",
                false,
            )
        }

    /**
     * Defaults to 270 seconds when never set. The getter and setter share the same key string, so
     * both must keep it identical for stored values to be found.
     */
    var remainingSessionSeconds: Int
        get() {
            return preferences.getInt(
                "remaing_session_time_seconds",
                270,
            )
        }
        set(value) {
            preferences.edit { putInt("remaing_session_time_seconds", value) }
        }

    var isReviewSession: Boolean
        get() {
            return preferences.getBoolean(
                "user_review_session",
                false,
            )
        }
        set(value) {
            preferences.edit { putBoolean("user_review_session", value) }
        }

    fun markCumulativeSession() {
        preferences.edit { putBoolean("user_cumulative_session", true) }
    }

    fun markReviewDone() {
        preferences.edit { putBoolean("review_done", true) }
    }

    /**
     * Stores the current wall-clock time in milliseconds, which isReviewDue measures from.
     */
    fun markReviewDate() {
        preferences.edit {
            putLong(
                "last_review_date",
                System.currentTimeMillis(),
            )
        }
    }
}
