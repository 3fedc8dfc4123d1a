/*
 * Static setters that each write one injected dependency into a field of the given
 * BeritaApplication, with no checks: a null value is stored as is, and a null application throws
 * NullPointerException.
 */
package app.res;

import com.obveren.BeritaApplication;
import com.obveren.app_config.AppConfig;
import com.obveren.util.NetworkMonitor;

import dagger.Lazy;

public abstract class BeritaApplicationInjector {
    public static void injectAppConfig(BeritaApplication application, AppConfig appConfig) {
        application.appConfig = appConfig;
    }

    /**
     * tracker and logger share the type dagger.Lazy, so swapping the two arguments still compiles.
     */
    public static void injectTracker(BeritaApplication application, Lazy tracker) {
        application.tracker = tracker;
    }

    public static void injectLogger(BeritaApplication application, Lazy logger) {
        application.logger = logger;
    }

    /**
     * NetworkMonitor is stored directly, not wrapped in Lazy like tracker and logger.
     */
    public static void injectNetworkMonitor(BeritaApplication application, NetworkMonitor networkMonitor) {
        application.networkMonitor = networkMonitor;
    }
}
