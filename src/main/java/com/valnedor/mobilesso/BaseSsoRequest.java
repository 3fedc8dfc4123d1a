/*
 * Base for this module's HTTP calls. Subclasses set endpoint, method, headers and params, and the
 * execute methods turn them into a Volley StringRequest with no retries, added to a shared static
 * queue. The base URLs are static and shared by every request. configureEnvironment rewrites the
 * domain and the v2 and v3 URLs from a boolean resource, so it should run before any request
 * builds its URL. getUrl joins the v2 base with endpoint, and subclasses override it to add query
 * parameters.
 */
package com.valnedor.mobilesso;

import android.content.Context;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import app.device.DebugLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public abstract class BaseSsoRequest {
    public static final String TAG = SsoManager.class.getName();
    public static boolean useProduction = true;

    public static String domainUrl = "https://login.sso.example"; // default live domain url
    public static String apiV2Url = "https://login.sso.example/api/api/v2/";
    public static String apiV3Url = "https://login.sso.example/api/api/v3/";
    public static String googleApiUrl = "https://login.sso.example/api/api/v3/google/";
    /**
     * Socket timeout applied to every request: 20000 ms, which is 20 seconds.
     */
    public static int timeoutMs = 20000;

    public String endpoint = "";
    public int method = Request.Method.GET;
    /**
     * The built request's getHeaders returns this map itself, so entries a subclass puts in before
     * executing are the ones sent.
     */
    public HashMap headers = new HashMap<>();
    /**
     * Only createJsonRequest reads this map, turning it into the JSON body; createRequest ignores
     * it, and the Retrofit subclasses pass it straight to their service.
     */
    public HashMap params = new HashMap<>();

    /**
     * Shared by all requests. It is built by initRequestQueue or, if that never ran, lazily by the
     * execute methods using Volley's default queue.
     */
    public static RequestQueue requestQueue;

    public BaseSsoRequest() {
    }

    public static void initRequestQueue(Context context) {

        // The early return keeps the first queue, so repeated calls do not start a second one.
        if (requestQueue != null) {
            return;
        }
        // Instantiate the cache
        Cache cache = new DiskBasedCache(context.getCacheDir(), 1024 * 1024);
        // Set up the network to use HttpURLConnection as the HTTP client.
        Network network = new BasicNetwork(new HurlStack());

        // Instantiate the RequestQueue with the cache and network.
        requestQueue = new RequestQueue(cache, network);

        // Start the queue
        requestQueue.start();

        // configureEnvironment sets this flag to false, so whichever of the two methods runs last
        // decides the logging.
        VolleyLog.DEBUG = true;
    }

    public static void configureEnvironment(Context context) {
        VolleyLog.DEBUG = false;

        // domain
        useProduction = context.getResources().getBoolean(ResourceIds.mc_sso_production);
        if (useProduction) {
            domainUrl = "https://login.sso.example";
        } else {
            domainUrl = "https://beta-login.sso.example";
        }

        DebugLog.logDebug("domain env >> " + domainUrl);

        // v2
        apiV2Url = domainUrl + "/api/api/v2/";

        // v3
        apiV3Url = domainUrl + "/api/api/v3/";
    }

    public StringRequest createJsonRequest(Response.Listener<String> listener, Response.ErrorListener errorListener) {
        JSONObject json = new JSONObject();
        // Each param becomes a JSON field; a put that throws is logged and skipped, so the rest of
        // the body is still built.
        for (Map.Entry param : (Set<Map.Entry>) params.entrySet()) {
            try {
                json.put((String) param.getKey(), param.getValue());
            } catch (Exception e) {
                ErrorLogger.logError(e);
            }
        }

        // The body is serialized once here, so changes to params after this call do not affect
        // this request.
        final String body = JSONObjectInstrumentation.toString(json);
        return new StringRequest(method,
                getUrl(),
                listener,
                errorListener) {

            @Override
            public byte[] getBody() {
                return body.getBytes();
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }

            @Override
            public Map getHeaders() {
                return headers;
            }
        };
    }

    public StringRequest createRequest(Response.Listener<String> listener, Response.ErrorListener errorListener) {

        // This request has no body, so anything it needs must travel in the URL from getUrl or in
        // the headers.
        return new StringRequest(method,
                getUrl(),
                listener,
                errorListener) {

            @Override
            public Map getHeaders() {
                return headers;
            }
        };
    }

    public String getUrl() {
        // For example, endpoint signin gives the v2 base followed by signin.
        return apiV2Url + endpoint;
    }

    public String getUrlForVersion(boolean v3) {
        return v3 ? apiV3Url + endpoint : apiV2Url + endpoint;
    }

    public void executeRequest(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener) {

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }

        Request request = createRequest(listener, errorListener);

        // No retries
        request.setRetryPolicy(new DefaultRetryPolicy(
                timeoutMs,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    public void executeJsonRequest(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener) {

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }

        Request request = createJsonRequest(listener, errorListener);

        // No retries
        request.setRetryPolicy(new DefaultRetryPolicy(
                timeoutMs,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }
}
