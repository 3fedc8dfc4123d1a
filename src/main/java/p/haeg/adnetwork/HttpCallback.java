package p.haeg.adnetwork;

/**
 * Receives the HTTP outcome of one network request: on success the response body, the request URL
 * and the parsed response; on failure the body, the status code and the error message.
 */
public interface HttpCallback<T> {
    void onSuccess(String body, String url, T parsed);

    void onFailure(String body, int statusCode, String message);
}
