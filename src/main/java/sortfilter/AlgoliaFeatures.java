/*
 * Reports the Algolia sort-filter feature as always on: isEnabled returns true unconditionally.
 */
package sortfilter;

public abstract class AlgoliaFeatures {
    public static boolean isEnabled() {
        return true;
    }
}
