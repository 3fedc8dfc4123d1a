package p.haeg.adnetwork;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * Contains the result and (de)serialized data object for decoding.
 *
 * @param <T> type of the class
 */
@Instrumented
public class ApiResponse<T> {
    /**
     * The type of the class.
     */
    public final Class<T> type;
    /**
     * The parsed data.
     */
    public T parsed;
    /**
     * The callback passed with the response.
     */
    public final HttpCallback<T> parser;
    /**
     * The body of the response.
     */
    public String body;
    /**
     * HTTP response status code.
     */
    public int statusCode;

    /**
     * Initialises a new instance of the class.
     *
     * @param statusCode HTTP response status code
     * @param body       The body of the response.
     * @param type       The type of the class.
     * @param parser     The callback passed with the response.
     */
    public ApiResponse(int statusCode, String body, Class<T> type, HttpCallback<T> parser) {
        // type and parser are set first, because setBody parses at once and needs type.
        this.type = type;
        this.parser = parser;
        setStatusCode(statusCode);
        setBody(body);
    }

    /**
     * Sets the HTTP status code of the API callback.
     *
     * @param statusCode HTTP response status code
     */
    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Gets the body of the API callback.
     *
     * @return The body of the callback if set; otherwise, null.
     */
    public String getBody() {
        return body;
    }

    /**
     * Gets the HTTP status code of the API callback.
     *
     * @return The HTTP status code of the callback.
     */
    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Determines if the API response has a parse type defined.
     *
     * @return true if a type has been defined; otherwise, false.
     */
    public boolean hasType() {
        return type != null;
    }

    /**
     * Whether the response status is a client error.
     *
     * @return A value indicating a client error.
     */
    public boolean isClientError() {
        // Only 400 and 413 count as client errors; other 4xx codes do not.
        return statusCode == 400 || statusCode == 413;
    }

    /**
     * Whether the response is success.
     *
     * @return A value indicating success.
     */
    public boolean isSuccess() {
        // Success needs status 200 and a non-null body. parsed may still be null if the body was
        // not valid JSON.
        return body != null && statusCode == 200;
    }

    /**
     * The body of the response.
     *
     * @param body The body to set.
     */
    public void setBody(String body) {
        this.body = body;
        parseBody();
    }

    /**
     * Parses the body on a successful response.
     */
    public final void parseBody() {
        // Parsing runs only for status 200 with a type set. Changing the status afterwards does
        // not reparse. A JSON syntax error is logged and leaves parsed as it was.
        if (hasType() && statusCode == 200) {
            try {
                this.parsed = GsonInstrumentation.fromJson(new Gson(), body, type);
            } catch (JsonSyntaxException e) {
                MibeFenLogger.logException(e);
            }
        }
    }

    /**
     * Gets the deserialized response object.
     *
     * @return The parsed response value.
     */
    public T getParsed() {
        return parsed;
    }
}
