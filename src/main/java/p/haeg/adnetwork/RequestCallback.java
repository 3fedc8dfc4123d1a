package p.haeg.adnetwork;

/**
 * Told how one SDK request ended: the result, the raw response text (or an error text), and the
 * parsed response (null on failure).
 */
public interface RequestCallback<T> {
    void onResult(CallbackResult result, String message, T data);
}
