package app.callback;

import app.result.Result;

/**
 * Receives a result together with a string naming where it came from.
 */
public interface ResultCallback {

    /**
     * An interface for getting a response.
     *
     * @param from
     *            the place of the source of the response
     * @param get
     *            the response
     */
    void onResult(String from, Result get);
}
