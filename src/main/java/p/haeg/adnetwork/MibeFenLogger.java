/*
 * Sends the SDK's java.util.logging records to Android logcat. A static block sets up the
 * "com.mibefen.sdk" logger and attaches a LogcatHandler, which maps each level to a logcat
 * priority and prints under one tag. Static helpers log at SEVERE, WARNING and CONFIG, while
 * logException and logThrowable discard their arguments.
 */
package p.haeg.adnetwork;

import android.util.Log;

import java.util.WeakHashMap;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public final class MibeFenLogger {

    public static final Logger logger = Logger.getLogger("com.mibefen.sdk");
    public static final LogcatHandler logcatHandler = new LogcatHandler();

    static {
        // Stops records from also reaching parent handlers. The logger accepts every level, but
        // the handler drops anything below FINE, so FINER and FINEST never print.
        logger.setUseParentHandlers(false);
        logger.setLevel(Level.ALL);

        logcatHandler.setLevel(Level.FINE);

        LogManager.getLogManager().addLogger(logger);
        attachHandler(logger, logcatHandler);
    }

    /**
     * Exceptions are not reported.
     */
    public static void logException(Exception e) {
    }

    public static void logSevere(String msg) {
        logSevere(msg, null);
    }

    public static void logWarning(String msg) {
        logWarning(msg, null);
    }

    /**
     * Throwables are not reported.
     */
    public static void logThrowable(Throwable t) {
    }

    /**
     * Logs a message at the `SEVERE` level.
     */
    public static void logSevere(String msg, Throwable thrown) {
        logger.log(Level.SEVERE, msg, thrown);
    }

    public static void logWarning(String msg, Throwable thrown) {
        logger.log(Level.WARNING, msg, thrown);
    }

    public static void logConfig(String msg) {
        logConfig(msg, null);
    }

    public static void logConfig(String msg, Throwable thrown) {
        logger.log(Level.CONFIG, msg, thrown);
    }

    /**
     * Matches handlers with equals and adds only when none matches, so repeated attachment does
     * not duplicate output.
     */
    public static void attachHandler(Logger logger, Handler handler) {
        Handler[] handlers = logger.getHandlers();
        for (Handler h : handlers) if (h.equals(handler)) return;
        logger.addHandler(handler);
    }

    public static final class LogcatHandler extends Handler {

        /**
         * FINEST, FINER and FINE all map to VERBOSE; CONFIG maps to DEBUG.
         */
        public static final WeakHashMap<Level, Integer> levelPriorities = new WeakHashMap<>(7);

        static {
            levelPriorities.put(Level.FINEST, Log.VERBOSE);
            levelPriorities.put(Level.FINER, Log.VERBOSE);
            levelPriorities.put(Level.FINE, Log.VERBOSE);

            levelPriorities.put(Level.CONFIG, Log.DEBUG);
            levelPriorities.put(Level.INFO, Log.INFO);

            levelPriorities.put(Level.WARNING, Log.WARN);
            levelPriorities.put(Level.SEVERE, Log.ERROR);
        }

        public LogcatHandler() {
        }

        @Override
        public void publish(LogRecord record) {
            if (this.isLoggable(record)) {
                // A level missing from the map, such as a custom one, falls back to VERBOSE. For
                // example, WARNING gives Log.WARN.
                int priority = (levelPriorities.containsKey(record.getLevel()) ? levelPriorities.get(record.getLevel()) : Log.VERBOSE);

                // A null message becomes "null\n". Any stack trace is appended after the newline,
                // so both go out in one logcat entry.
                String msg = record.getMessage() + "\n";
                Throwable thrown = record.getThrown();

                if (thrown != null) msg += Log.getStackTraceString(thrown);
                Log.println(priority, "[MibeFenSDK]", msg);
            }
        }

        @Override
        public void close() {
        }

        @Override
        public void flush() {
        }
    }

}
