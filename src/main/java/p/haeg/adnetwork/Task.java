package p.haeg.adnetwork;

/**
 * A unit of work the SDK's executor runs; its result goes to the task's callback.
 */
public interface Task<T> {
    /** Runs before call, on the thread call runs on. */
    default void init() {
    }

    T call() throws Exception;
}
