/*
 * A feature switch whose isEnabled always returns true.
 */
package app.feed.pager;

public abstract class FeedFlags {
    public static boolean isEnabled() {
        return true;
    }
}
