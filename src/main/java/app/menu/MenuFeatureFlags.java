/*
 * Reports the menu feature as enabled; isEnabled always returns true.
 */
package app.menu;

public abstract class MenuFeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
