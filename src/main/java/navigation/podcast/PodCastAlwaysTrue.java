/*
 * Provides one static check, isEnabled, which unconditionally returns true.
 */
package navigation.podcast;

public abstract class PodCastAlwaysTrue {
    public static boolean isEnabled() {
        return true;
    }
}
