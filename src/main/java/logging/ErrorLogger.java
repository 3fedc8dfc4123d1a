package logging;

import android.util.Log;

/**
 * Logs a rejected value with the module and class that rejected it.
 */
public abstract class ErrorLogger {

    public static void log(String module, String source, String message) {
        Log.e(module, source + " - " + message);
    }
}
