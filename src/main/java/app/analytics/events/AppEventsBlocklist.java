/*
 * Loads a set of parameter keys from the Facebook SDK's fetched app settings for the current
 * application ID and strips them from event Bundles. initialize fills the shared static
 * blocklistedKeys through the singleton's fetchBlocklist and parseBlocklist. It sets enabled only
 * when that set is non-empty, and removeBlocklistedKeys does nothing until enabled is true, so
 * initialize must run first. All four methods return early when FensaTix.isShielded reports true
 * and pass any Throwable to FensaTix.handleCrash instead of throwing.
 */
package app.analytics.events;

import android.os.Bundle;

import com.facebook.internal.FetchedAppSettingsManager;

import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;

import app.fensatix.FensaTix;

/** Removes keys listed in the fetched app settings from event parameter bundles. */
public final class AppEventsBlocklist {
    public static final AppEventsBlocklist instance;
    public static boolean enabled;
    public static HashSet blocklistedKeys;

    public static final void initialize() {
        if (FensaTix.isShielded(AppEventsBlocklist.class)) {
            return;
        }

        try {
            // Fetching repeats only while enabled is false, so an empty result lets a later call
            // try again, and once keys are loaded further calls do nothing.
            if (!enabled) {
                instance.fetchBlocklist();
                enabled = !blocklistedKeys.isEmpty();
            }
        } catch (Throwable throwable) {
            FensaTix.handleCrash(throwable, AppEventsBlocklist.class);
        }
    }

    public static final void removeBlocklistedKeys(Bundle parameters) {
        if (FensaTix.isShielded(AppEventsBlocklist.class)) {
            return;
        }
        try {
            if (enabled && parameters != null) {
                String key;
                // The loop header removes each key after the body reads it from the iterator;
                // removing a key the bundle lacks changes nothing.
                for (Iterator iterator = blocklistedKeys.iterator(); iterator.hasNext(); parameters.remove(key)) {
                    key = (String) iterator.next();
                }
            }
        } catch (Throwable throwable) {
            FensaTix.handleCrash(throwable, AppEventsBlocklist.class);
        }
    }

    public final void fetchBlocklist() {
        if (FensaTix.isShielded(this)) {
            return;
        }
        try {
            String applicationId = com.facebook.FacebookSdk.getApplicationId();
            com.facebook.internal.FetchedAppSettings appSettings = FetchedAppSettingsManager.queryAppSettings(applicationId, false);
            // When no settings come back, blocklistedKeys keeps its previous value, which starts
            // as the empty set from the static block.
            if (appSettings != null) {
                JSONArray blocklist = appSettings.getBlocklistEvents();
                blocklistedKeys = parseBlocklist(blocklist);
            }
        } catch (Throwable throwable) {
            FensaTix.handleCrash(throwable, this);
        }
    }

    public final HashSet parseBlocklist(JSONArray blocklist) {
        if (FensaTix.isShielded(this)) {
            return null;
        } else {
            try {
                try {
                    HashSet list = com.facebook.internal.Utility.convertJSONArrayToHashSet(blocklist);
                    // A null conversion or a thrown Exception both yield an empty set; null is
                    // returned only on the shielded or handleCrash paths.
                    return list != null ? list : new HashSet();
                } catch (Exception exception) {
                    return new HashSet();
                }
            } catch (Throwable throwable) {
                FensaTix.handleCrash(throwable, this);
                return null;
            }
        }
    }

    static {
        instance = new AppEventsBlocklist();
        blocklistedKeys = new HashSet();
    }
}
