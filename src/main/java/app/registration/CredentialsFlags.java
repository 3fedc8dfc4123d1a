/*
 * isEnabled returns true on every call; the class keeps no state.
 */
package app.registration;

public abstract class CredentialsFlags {
    public static boolean isEnabled() {
        return true;
    }
}
