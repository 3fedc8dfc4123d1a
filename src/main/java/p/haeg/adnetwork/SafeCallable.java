package p.haeg.adnetwork;

/**
 * Represents a wrapper for a callable task, that handles exceptions during execution.
 *
 * @param <T> The type of result returned by the task.
 */
public class SafeCallable<T> implements CancellableTask<T> {

    public Task2<T> task;

    /**
     * Constructs a SafeCallable with the given task.
     *
     * @param task The task to be executed.
     */
    public SafeCallable(Task2<T> task) {
        this.task = task;
    }

    /**
     * Clears the task reference.
     */
    @Override
    public void cancel() {
        task = null;
    }

    /**
     * Returns null when the task was cleared or threw. Callers cannot tell either case from a task
     * that returned null.
     */
    @Override
    public T call() throws Exception {
        try {
            if (task != null) {
                return task.run();
            }
        } catch (Exception | OutOfMemoryError e) {
            MibeFenLogger.logThrowable(e);
            ErrorReporter.INSTANCE.report(e, "saved_exception", ErrorType.SDK_EXCEPTION, "exception", null);
        }
        return null;
    }

    /**
     * Represents a task that can be executed by the SafeCallable.
     *
     * @param <T> The type of result produced by the task.
     */
    public interface Task2<T> {
        T run();
    }
}
