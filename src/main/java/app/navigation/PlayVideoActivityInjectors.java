/*
 * Static setter that writes an AnalyticsManager into a PlayVideoActivity's public field, replacing
 * any earlier value.
 */
package app.navigation;

import com.obveren.analytics.AnalyticsManager;
import com.obveren.ui.PlayVideoActivity;

public abstract class PlayVideoActivityInjectors {

    public static void injectAnalyticsManager(
            PlayVideoActivity instance,
            AnalyticsManager value) {
        instance.analyticsManager = value;
    }

}
