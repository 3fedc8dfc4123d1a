/*
 * Answers whether an event name is on a blocklist loaded from the fetched app settings.
 * enableIfBlocklisted must run first: until it loads a non-empty set, isBlocked returns false for
 * every name. Each method returns early when FensaTix.isShielded is true and passes any Throwable
 * to FensaTix.handleCrash.
 */
package app.analytics.events

import app.fensatix.FensaTix
import com.facebook.FacebookSdk
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility

object EventBlocklist {
    private var blocklistedEvents: MutableSet<String> = HashSet()
    private var enabled = false

    @JvmStatic
    fun enableIfBlocklisted() {
        if (FensaTix.isShielded(EventBlocklist::class.java)) {
            return
        }

        try {
            fetchBlocklist()
            // An empty set leaves enabled false, so isBlocked skips the lookup.
            if (blocklistedEvents.isNotEmpty()) {
                enabled = true
            }
        } catch (t: Throwable) {
            FensaTix.handleCrash(t, EventBlocklist::class.java)
        }
    }

    @JvmStatic
    fun isBlocked(eventName: String): Boolean {
        if (FensaTix.isShielded(EventBlocklist::class.java)) {
            return false
        }

        try {
            if (!enabled) {
                return false
            }

            return blocklistedEvents.contains(eventName)
        } catch (t: Throwable) {
            FensaTix.handleCrash(t, EventBlocklist::class.java)
            return false
        }
    }

    private fun fetchBlocklist() {
        if (FensaTix.isShielded(this)) {
            return
        }

        try {
            val settings =
                FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false) ?: return
            // A null conversion result keeps the previous set instead of clearing it.
            blocklistedEvents =
                Utility.convertJSONArrayToHashSet(settings.blocklistEvents) ?: return
        } catch (t: Throwable) {
            FensaTix.handleCrash(t, this)
            return
        }
    }
}
