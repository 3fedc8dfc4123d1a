/*
 * Reports the feature as enabled, since the method always returns true.
 */
package app.nav.listenlanding;

public abstract class ListenLandingFlags {

    public static boolean isEnabled() {
        return true;
    }
}
