/*
 * Runs a Task2 as a cancellable callable that swallows failures. cancel drops the task, so a later
 * call does nothing. Any Exception or OutOfMemoryError thrown by run is logged and reported
 * instead of being propagated, and call always returns null.
 */
package p.haeg.adnetwork;

public class SafeTask implements CancellableTask<Object> {
    public Task2<Object> task;

    public SafeTask(Task2<Object> task) {
        this.task = task;
    }

    @Override
    public void cancel() {
        this.task = null;
    }

    @Override
    public Object call() throws Exception {
        try {
            if (task != null) {
                task.run();
            }
        } catch (Exception | OutOfMemoryError e) {
            MibeFenLogger.logThrowable(e);
            ErrorReporter.INSTANCE.report(e, "saved_exception", ErrorType.SDK_EXCEPTION, "exception", null);
        }
        return null;
    }

    public interface Task2<T> {
        void run();
    }
}
