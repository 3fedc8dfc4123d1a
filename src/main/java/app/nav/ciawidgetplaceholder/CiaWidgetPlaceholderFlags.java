/*
 * Reports the feature as enabled, since the method returns a constant true.
 */
package app.nav.ciawidgetplaceholder;

public abstract class CiaWidgetPlaceholderFlags {

    public static boolean isEnabled() {
        return true;
    }
}
