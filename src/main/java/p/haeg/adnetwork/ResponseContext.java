/*
 * Describes one HTTP request and its callback: the method, URL, an optional JSON body, headers and
 * a cache flag. Both constructors install default form-encoded and gzip headers and turn caching
 * on. addHeaders then merges extra headers over these and sets the cache flag. equals and hashCode
 * cover the method, URL, headers, body and listener but not the cache flag, so clearListener
 * changes the result of both.
 */
package p.haeg.adnetwork;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class ResponseContext<T> {

    public final HttpMethod2 requestType;

    public final String url;

    public Map<String, String> headers;

    public boolean shouldCache = true;

    public JSONObject body;

    public HttpCallback<T> listener;

    public ResponseContext(HttpMethod2 requestType, String url,
                           HttpCallback<T> listener) {
        // With no body, getBodyString returns null.
        this(requestType, url, null, listener);
    }

    public ResponseContext(HttpMethod2 requestType, String url, JSONObject body,
                           HttpCallback<T> listener) {
        this.requestType = requestType;
        this.url = url;
        this.body = body;
        this.listener = listener;
        initDefaultHeaders();
    }

    public final void initDefaultHeaders() {
        headers = new HashMap<>();
        headers.put("Content-type", "application/x-www-form-urlencoded");
        headers.put("Content-Encoding", "gzip");
        this.shouldCache = true;
    }

    public void addHeaders(Map<String, String> headers, boolean shouldCache) {
        // putAll overwrites a default with the same key; passing Content-type, for example,
        // replaces the form-encoded value.
        this.headers.putAll(headers);
        this.shouldCache = shouldCache;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public HttpMethod2 getRequestType() {
        return requestType;
    }

    public String getRequestTypeName() {
        return requestType.toString();
    }

    public String getBodyBytes() throws UnsupportedEncodingException, JSONException {
        // The body is encoded through CampaignParser and may throw the declared encoding or JSON
        // exceptions.
        return CampaignParser.encode(body);
    }

    public String getBodyString() {
        // Serialization goes through the New Relic instrumentation helper to match the
        // @Instrumented class.
        return body != null ? JSONObjectInstrumentation.toString(body) : null;
    }

    public String getUrl() {
        return url;
    }

    public boolean shouldCache() {
        return this.shouldCache;
    }

    public HttpCallback<T> getListener() {
        return listener;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ResponseContext<?> that = (ResponseContext<?>) o;
        // org.json's JSONObject does not override equals, so two bodies match only when they are
        // the same instance.
        return requestType == that.requestType && Objects.equals(url, that.url) && Objects.equals(headers, that.headers) && Objects.equals(body, that.body) && Objects.equals(listener, that.listener);
    }

    @Override
    public int hashCode() {
        return Objects.hash(requestType, url, headers, body, listener);
    }

    public void clearListener() {
        // hashCode includes the listener, so its value changes after this call.
        this.listener = null;
    }
}
