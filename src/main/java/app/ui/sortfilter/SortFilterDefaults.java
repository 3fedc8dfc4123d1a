/*
 * Abstract holder whose static isEnabled returns true unconditionally and keeps no state.
 */
package app.ui.sortfilter;

public abstract class SortFilterDefaults {

    public static boolean isEnabled() {
        return true;
    }
}
