/*
 * Reports the SoldaVia feature as enabled; isEnabled always returns true.
 */
package app.soldavia;

public abstract class SoldaViaFeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
