/*
 * Feature switch whose isEnabled check is hard-wired to return true.
 */
package app.review;

public abstract class ReviewPromptFeature {
    public static boolean isEnabled() {
        return true;
    }
}
