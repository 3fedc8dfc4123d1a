/*
 * Reports the inbox feature as always on: isEnabled returns true unconditionally.
 */
package inbox;

public abstract class InboxFeatures {
    public static boolean isEnabled() {
        return true;
    }
}
