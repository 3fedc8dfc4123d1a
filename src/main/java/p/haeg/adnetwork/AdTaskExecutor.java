/*
 * Lazily created, process-wide entry point that hands tasks to one Executor2 and chooses the
 * thread type for each method: execute targets the main thread, and the submit and schedule
 * methods target the background. Most methods catch any Exception or OutOfMemoryError thrown by
 * the executor, log it and report it as an SDK exception, so the caller does not see the failure.
 * The exceptions are post, postDelayed and the last two scheduling methods, which pass errors
 * straight through to the caller.
 */
package p.haeg.adnetwork;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class AdTaskExecutor {

    public static AdTaskExecutor instance;
    public static final Object lock = new Object();
    public final Executor2 executor;


    public AdTaskExecutor() {
        this.executor = new Executor2();
    }

    /**
     * Checks instance without the lock, then checks it again under the lock, so only the first
     * caller to take the lock builds the executor.
     */
    public static AdTaskExecutor getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AdTaskExecutor();
                }
            }
        }
        return instance;
    }

    public Executor2 getExecutor() {
        return executor;
    }

    public <T> void execute(final Task<T> task) {
        try {
            executor.runTask(task, null, ThreadType.MAIN);
        } catch (Exception | OutOfMemoryError e) {
            MibeFenLogger.logThrowable(e);
            ErrorReporter.INSTANCE.report(e, "saved_exception", ErrorType.SDK_EXCEPTION, "exception", null);
        }
    }

    /**
     * Returns the executor's future, or null when scheduling threw, so callers must null-check the
     * result before cancelling it.
     */
    public <T> ScheduledFuture<?> schedule(final Task<T> task, final long delay, final TimeUnit timeUnit) {
        try {
            return executor.scheduleTask(task, null, delay, timeUnit, ThreadType.BACKGROUND);
        } catch (Exception | OutOfMemoryError e) {
            MibeFenLogger.logThrowable(e);
            ErrorReporter.INSTANCE.report(e, "saved_exception", ErrorType.SDK_EXCEPTION, "exception", null);
            return null;
        }
    }

    public <T> void executeBackground(final Task<T> task) {
        // A null task is dropped silently here, while the other methods pass a null task on to the
        // executor.
        if (task == null) return;
        try {
            executor.submitTask(task, null, ThreadType.BACKGROUND);
        } catch (Exception | OutOfMemoryError e) {
            MibeFenLogger.logThrowable(e);
            ErrorReporter.INSTANCE.report(e, "saved_exception", ErrorType.SDK_EXCEPTION, "exception", null);
        }
    }

    public void post(final Runnable runnable) {
        executor.post(runnable);
    }

    public void postDelayed(final Runnable runnable, long delay) {
        executor.postDelayed(runnable, delay);
    }

    /**
     * The callback goes to the executor together with the task; if the submission itself throws,
     * this method does not invoke the callback.
     */
    public <T> void executeWithCallback(final Task<T> task, ResultCallback2<T> callback) {
        try {
            executor.submitTask(task, callback, ThreadType.BACKGROUND);
        } catch (Exception | OutOfMemoryError e) {
            MibeFenLogger.logThrowable(e);
            ErrorReporter.INSTANCE.report(e, "saved_exception", ErrorType.SDK_EXCEPTION, "exception", null);
        }
    }


    /**
     * Passes false in the extra flag slot, and unlike schedule it returns nothing.
     */
    public <T> void scheduleWithCallback(final Task<T> task, ResultCallback2<T> callback, final long delay, final TimeUnit timeUnit) {
        executor.scheduleTask(task, callback, delay, timeUnit, false, ThreadType.BACKGROUND);
    }

    public <T> void scheduleTask(final Task<T> task, final long delay, final TimeUnit timeUnit) {
        executor.scheduleTask(task, null, delay, timeUnit, false, ThreadType.BACKGROUND);
    }

}
