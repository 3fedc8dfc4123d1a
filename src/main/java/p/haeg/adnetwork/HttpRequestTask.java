/*
 * Runs one HTTPS request described by a ResponseContext and wraps the outcome in an ApiResponse
 * carrying the request's listener. call rejects an oversized body with a local 413; otherwise
 * executeRequest opens the connection, sends any body GZIP-compressed, reads the response text and
 * builds the response. Errors before the response is built are reported or logged and give a null
 * return rather than a thrown exception. The connection is disconnected on every path.
 */
package p.haeg.adnetwork;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.util.Map;
import java.util.Objects;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;

@Instrumented
public class HttpRequestTask<T> implements Task<ApiResponse<T>> {

    public final ResponseContext<T> request;
    public final Class<T> responseType;

    /**
     * Read once at class load from the SDK config key req_limit, defaulting to 409600.
     */
    public static final int REQUEST_LIMIT = ConfigRegistry.INSTANCE.getSdkHolder().getInt("req_limit", 409600);

    public HttpRequestTask(ResponseContext<T> request, Class<T> responseType) {
        this.request = request;
        this.responseType = responseType;
    }

    /**
     * No preparation is needed; all work happens in call.
     */
    @Override
    public void init() {

    }

    @Override
    public ApiResponse<T> call() throws Exception {
        String requestBody = request.getBodyString();
        // The limit counts characters: with the default limit, a 409600-character body returns 413
        // without any network traffic.
        if (requestBody != null && requestBody.length() >= REQUEST_LIMIT) {
            return new ApiResponse<>(413, null, null, request.getListener());
        } else {
            return executeRequest(requestBody);
        }
    }

    @SuppressWarnings("unchecked")
    public final ApiResponse<T> executeRequest(String requestBody) {
        ApiResponse<T> responseHandler = null;
        HttpsURLConnection urlConnection = null;
        try {
            // A missing request, URL or request type jumps to the catch below, so the result is
            // null.
            if (request == null || request.getUrl() == null || request.getRequestType() == null) {
                throw new Exception();
            } else {
                URL url = new URL(request.getUrl());
                // The cast makes this https-only; any other scheme fails the cast and also ends in
                // null.
                urlConnection = (HttpsURLConnection) URLConnectionInstrumentation.openConnection(url.openConnection());
                // Both timeouts are 30000 milliseconds, one for connecting and one for each read.
                urlConnection.setConnectTimeout(30000);
                urlConnection.setReadTimeout(30000);
                urlConnection.setDoInput(true);
                urlConnection.setUseCaches(false);
                urlConnection.setRequestMethod(request.getRequestTypeName());
                if (request.getHeaders() != null) {
                    for (Map.Entry<String, String> headerEntry : request.getHeaders().entrySet()) {
                        urlConnection.setRequestProperty(headerEntry.getKey(), headerEntry.getValue());
                    }
                }
                if (requestBody != null) {
                    urlConnection.setDoOutput(true);
                    // Chunk length 0 lets the connection pick its default, so the body size need
                    // not be known up front.
                    urlConnection.setChunkedStreamingMode(0);
                    // Resources close in reverse order, so the GZIP stream finishes its trailer
                    // before the response is requested.
                    try (DataOutputStream outputStream = new DataOutputStream(urlConnection.getOutputStream());
                         OutputStream gzipStream = new GZIPOutputStream(outputStream)) {
                        // A cacheable request sends getBodyBytes; requestBody is used otherwise.
                        String body = request.shouldCache() ?
                                request.getBodyBytes() : requestBody;
                        // Encoding uses the platform default charset.
                        gzipStream.write(body.getBytes());
                        gzipStream.flush();
                    }
                }
                urlConnection.connect();
                int responseCode = urlConnection.getResponseCode();

                String bytes;
                // Any code of 400 or above reads the error stream instead. The code and body are still
                // handed to the listener.
                if (responseCode < HttpsURLConnection.HTTP_BAD_REQUEST) {
                    InputStream inputStream = urlConnection.getInputStream();
                    bytes = readStream(inputStream);
                } else {
                    InputStream errorStream = urlConnection.getErrorStream();
                    bytes = readStream(errorStream);
                }
                responseHandler = new ApiResponse<>(responseCode, bytes, responseType, request.getListener());
                // Parsing runs inside the try, so an exception from it is reported below while the
                // response already built is still returned.
                if (responseHandler.hasType()) {
                    responseHandler.getParsed();
                }

            }
        } catch (Exception exception) {
            ErrorReporter.INSTANCE.report(exception, "saved_exception",
                    ErrorType.SDK_EXCEPTION, "exception", null);
        } catch (OutOfMemoryError error) {
            // Out-of-memory is only logged; the method returns whatever response was built before
            // the error, or null.
            MibeFenLogger.logThrowable(error);
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return responseHandler;
    }

    public final String readStream(InputStream responseStream) {
        BufferedReader bufferedReader = null;
        StringBuffer responseBody = new StringBuffer();
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(responseStream));
            String line;
            // readLine strips line terminators and lines are appended directly, so a multi-line
            // body comes back joined without separators.
            while ((line = bufferedReader.readLine()) != null) {
                responseBody.append(line);
            }
        } catch (IOException e) {
            MibeFenLogger.logException(e);
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    MibeFenLogger.logException(e);
                }
            }
        }
        return responseBody.toString();
    }
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HttpRequestTask<?> that = (HttpRequestTask<?>) o;
        // Equality and hashCode both use the request and response type pair.
        return request.equals(that.request) && Objects.equals(responseType, that.responseType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(request, responseType);
    }
}
