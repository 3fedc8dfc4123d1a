package p.haeg.adnetwork;

/**
 * Receives a task's result (null when the task failed).
 */
public interface ResultCallback2<T> {
    void onResult(T result);
}
