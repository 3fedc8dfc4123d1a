package p.haeg.adnetwork;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs the SDK's tasks on the main thread or on a small background pool, now, later or
 * repeatedly, and hands each result to the task's callback on the thread the task ran on. A task
 * that throws is logged and its callback gets null.
 */
public class Executor2 {

    private final ScheduledExecutorService background = new ScheduledThreadPoolExecutor(2, runnable -> {
        Thread thread = new Thread(runnable, "ad-sdk-worker");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Runs the task on the calling thread and hands its result to the callback. */
    public static <T> void executeBlocking(Task<T> task, ResultCallback2<T> callback) {
        T result = null;
        try {
            task.init();
            result = task.call();
        } catch (Exception | OutOfMemoryError e) {
            MibeFenLogger.logThrowable(e);
        }
        if (callback != null) {
            callback.onResult(result);
        }
    }

    public <T> void runTask(Task<T> task, ResultCallback2<T> callback, ThreadType threadType) {
        submitTask(task, callback, threadType);
    }

    public <T> void submit(Task<T> task, ResultCallback2<T> callback, ThreadType threadType) {
        submitTask(task, callback, threadType);
    }

    public <T> void submitTask(Task<T> task, ResultCallback2<T> callback, ThreadType threadType) {
        Runnable run = () -> executeBlocking(task, callback);
        if (threadType == ThreadType.MAIN) {
            mainHandler.post(run);
        } else {
            background.execute(run);
        }
    }

    public <T> ScheduledFuture<?> scheduleTask(Task<T> task, ResultCallback2<T> callback, long delay, TimeUnit timeUnit, ThreadType threadType) {
        return scheduleTask(task, callback, delay, timeUnit, false, threadType);
    }

    /**
     * With repeat the task runs every delay after the first delay. A main-thread task is posted to
     * the main thread when its time comes.
     */
    public <T> ScheduledFuture<?> scheduleTask(Task<T> task, ResultCallback2<T> callback, long delay, TimeUnit timeUnit, boolean repeat, ThreadType threadType) {
        Runnable run = threadType == ThreadType.MAIN
                ? () -> mainHandler.post(() -> executeBlocking(task, callback))
                : () -> executeBlocking(task, callback);
        if (repeat && delay > 0) {
            return background.scheduleWithFixedDelay(run, delay, delay, timeUnit);
        }
        return background.schedule(run, delay, timeUnit);
    }

    public <T> ScheduledFuture<?> schedule(Task<T> task, ResultCallback2<T> callback, long delay, TimeUnit timeUnit, boolean repeat, ThreadType threadType) {
        return scheduleTask(task, callback, delay, timeUnit, repeat, threadType);
    }

    public void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public void postDelayed(Runnable runnable, long delay) {
        mainHandler.postDelayed(runnable, delay);
    }
}
