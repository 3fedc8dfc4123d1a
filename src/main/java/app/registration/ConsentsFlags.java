package app.registration;

/**
 * isEnabled returns true on every call and reads no stored state.
 */
public abstract class ConsentsFlags {
    public static boolean isEnabled() {
        return true;
    }
}
