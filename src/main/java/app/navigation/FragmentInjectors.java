/*
 * Static setters that assign an AnalyticsManager or AppConfig into a BaseFragment's public fields;
 * each call overwrites any earlier value.
 */
package app.navigation;

import com.obveren.analytics.AnalyticsManager;
import com.obveren.app_config.AppConfig;
import com.obveren.ui.BaseFragment;

public abstract class FragmentInjectors {

    public static void injectAnalyticsManager(
            BaseFragment instance,
            AnalyticsManager value) {
        instance.analyticsManager = value;
    }

    public static void injectAppConfig(
            BaseFragment instance,
            AppConfig value) {
        instance.appConfig = value;
    }

}
