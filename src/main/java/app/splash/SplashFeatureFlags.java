/*
 * Reports the splash feature as enabled; isEnabled always returns true.
 */
package app.splash;

public abstract class SplashFeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
