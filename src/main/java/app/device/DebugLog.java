package app.device;

/**
 * Utility class for debug logging
 */
public abstract class DebugLog {

    /**
     * Log debug messages
     */
    public static void logDebug(String message) {
        // No-op
    }

    /**
     * Like logDebug, these discard their tag and message, so calls have no effect.
     */
    public static void logInfo(String tag, String message) {
        // No-op
    }

    public static void logWarning(String tag, String message) {
        // No-op
    }

    public static void logError(String tag, String message) {
        // No-op
    }

}
