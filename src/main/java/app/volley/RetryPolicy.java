package app.volley;

import com.android.volley.VolleyError;

/**
 * Retry state lives in the implementation; retry either advances that state or rethrows the given
 * error.
 */
public interface RetryPolicy {

    /**
     *
     * Returns the current timeout.
     *
     */
    int getCurrentTimeout();

    /**
     *
     * Returns the current retry count.
     *
     */
    int getCurrentRetryCount();

    /**
     *
     * Prepares the next retry; throws the error when no retry may be made.
     *
     * @param error the error of the failed attempt.
     */
    void retry(VolleyError error) throws VolleyError;
}
