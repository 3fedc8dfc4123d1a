package p.haeg.adnetwork;

import java.util.UUID;

/**
 * Base of the SDK's HTTP requests: the event or report data, the response class and the callback,
 * with the state RequestScheduler reads (id, retries, send and keep rules). Subclasses build the
 * request in createRequest.
 */
public abstract class AdRequestTask<T> {
    protected static final String TAG = "AdRequestTask";
    /** A failed request is sent again at most this many times. */
    public static final int MAX_RETRIES = 3;

    protected AdData4 data;
    protected final Class<T> responseClass;
    protected RequestCallback<T> callback;
    protected int retryCount;
    private final UUID uuid = UUID.randomUUID();
    private volatile boolean cancelled;
    private volatile boolean finished;

    public AdRequestTask(AdData4 data, Class<T> responseClass, RequestCallback<T> callback) {
        this.data = data;
        this.responseClass = responseClass;
        this.callback = callback;
    }

    public abstract ResponseContext<T> createRequest();

    /** The request RequestScheduler sends, built anew for each attempt. */
    public ResponseContext<T> getNetworkRequest() {
        return createRequest();
    }

    public Class<T> getResponseClass() {
        return responseClass;
    }

    public RequestCallback<T> getCallback() {
        return callback;
    }

    public void setCallback(RequestCallback<T> callback) {
        this.callback = callback;
    }

    public UUID getUuid() {
        return uuid;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /** Whether the request may go out before the SDK finished initializing. */
    public boolean isSendable() {
        return true;
    }

    /** Whether a request that could not be sent is kept for the next refresh. */
    public boolean isPersistable() {
        return true;
    }

    public boolean isRetryable() {
        return true;
    }

    public boolean isCacheable() {
        return false;
    }

    /** A cancelled request, one that may not be retried, or one out of retries is not sent again. */
    public boolean canRetry() {
        return !cancelled && isRetryable() && retryCount < MAX_RETRIES;
    }

    public void incrementRetry() {
        retryCount++;
    }

    public void cancelNow() {
        cancelled = true;
    }

    /** Called once the request is done (answered, finally failed or removed). */
    public void finish() {
        finished = true;
        release();
    }

    public boolean isFinished() {
        return finished;
    }

    /** Drops the callback, so a finished request holds no caller. */
    public void release() {
        callback = null;
    }
}
