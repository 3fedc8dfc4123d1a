/*
 * isEnabled returns true on every call; no flag value is stored.
 */
package app.registration;

public abstract class InformationFlags {
    public static boolean isEnabled() {
        return true;
    }
}
