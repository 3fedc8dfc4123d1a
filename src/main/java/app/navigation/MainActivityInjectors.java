/*
 * Static setters, each writing one dependency into a public MainActivity field and replacing
 * whatever was there; the method bodies, not their names, decide which field is set.
 */
package app.navigation;

import com.obveren.analytics.AnalyticsManager;
import com.obveren.ui.MainActivity;
import com.obveren.util.NetworkMonitor;
import com.valnedor.mobilesso.SsoManager;
import app.playback.NowPlayingState;
import inappupdate.InAppUpdateManager;

public abstract class MainActivityInjectors {

    public static void injectAnalyticsManager(
            MainActivity instance,
            AnalyticsManager value) {
        instance.analyticsManager = value;
    }

    /**
     * Stores the InAppUpdateManager in the inAppUpdateManager field.
     */
    public static void injectRemoteConfig(
            MainActivity instance,
            InAppUpdateManager value) {
        instance.inAppUpdateManager = value;
    }

    /**
     * Stores the SsoManager in the mobileSsoClient field.
     */
    public static void injectSsoClient(
            MainActivity instance,
            SsoManager value) {
        instance.mobileSsoClient = value;
    }

    /**
     * Stores the NowPlayingState in the appSettings field.
     */
    public static void injectTracker(
            MainActivity instance,
            NowPlayingState value) {
        instance.appSettings = value;
    }

    public static void injectNetworkMonitor(
            MainActivity instance,
            NetworkMonitor value) {
        instance.networkMonitor = value;
    }

}
