package p.haeg.adnetwork;

/**
 * A task that can be told not to do its work any more.
 */
public interface CancellableTask<T> extends Task<T> {
    void cancel();
}
