/*
 * Callback with three hooks: parse a response body, handle an error, or handle the status, message
 * and headers.
 */
package network2;

import java.io.Reader;
import java.util.Map;

public interface ResponseCallback {
    Object parseResponse(int responseCode, Reader responseReader);
    Object handleError(Throwable throwable);
    Object handleResponse(int responseCode, String responseMessage, Map headers);
}
