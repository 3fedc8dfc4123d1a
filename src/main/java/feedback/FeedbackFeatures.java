/*
 * Reports the feedback feature as always on: isEnabled returns true unconditionally.
 */
package feedback;

public abstract class FeedbackFeatures {
    public static boolean isEnabled() {
        return true;
    }
}
