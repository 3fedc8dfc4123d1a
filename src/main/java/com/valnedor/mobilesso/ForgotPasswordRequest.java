/*
 * Posts a password-reset request whose JSON body holds the client credentials, email and return
 * URL, and reports the outcome through a ForgotPasswordCallback. A reply counts as success only
 * when its JSON carries status 200. Other replies, HTTP errors and network failures are all turned
 * into error strings.
 */
package com.valnedor.mobilesso;

import app.config.ApiHosts;
import android.content.Context;
import android.net.Uri;

import app.device.ErrorResponseParser;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordRequest extends BaseSsoRequest {
    public interface ForgotPasswordCallback {
        void onSuccess(JSONObject jsonResponse);

        void onError(String error);
    }

    public String clientId;
    public String secretKey;
    public String email;
    public String returnUrl;

    public ForgotPasswordCallback callback;

    public ForgotPasswordRequest() {
        endpoint = "profile/forgot_password";
    }

    @Override
    public String getUrl() {
        // ApiHosts.url is applied to the v2 URL before it is rebuilt; no query parameters are
        // added, so all the data goes in the body.
        Uri.Builder uriBuilder = Uri.parse(ApiHosts.url(super.getUrl())).buildUpon();

        return uriBuilder.build().toString();
    }

    public void requestPasswordReset(Context context, ForgotPasswordCallback callback) {

        // Add callback
        this.callback = callback;

        // POST is used because executeJsonRequest sends params as the request body.
        method = Request.Method.POST;

        // Set headers
        headers.put("Content-Type", "application/json");

        // Set params
        params.put("client_id", this.clientId);
        params.put("secret_key", this.secretKey);
        params.put("email", email);
        params.put("return_url", returnUrl);

        // Set success and error listeners
        Response.Listener<String> successListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonResponse = new JSONObject(response);
                    // When the JSON status is anything other than 200, the raw body goes to
                    // ErrorResponseParser. A body with no status field throws JSONException and
                    // ends in the parsing error.
                    if (jsonResponse.getInt("status") == 200) {
                        callback.onSuccess(jsonResponse);
                    } else {
                        callback.onError(ErrorResponseParser.parseErrorMessage(response));
                    }
                } catch (JSONException ex) {
                    callback.onError("Response parsing exception");
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    JSONObject errorJson = new JSONObject();
                    // If the failure has a response body, the parsed server message is sent and
                    // the method returns. Without one, the callback gets a small JSON string whose
                    // errorMessage is Network Error.
                    if (error.networkResponse != null && error.networkResponse.data != null) {
                        String body = new String(error.networkResponse.data);
                        String errorMessage = ErrorResponseParser.parseErrorMessage(body);
                        callback.onError(errorMessage);
                        return;
                    } else {
                        errorJson.put("errorMessage","Network Error");
                    }
                    callback.onError(JSONObjectInstrumentation.toString(errorJson));
                } catch (Exception e) {
                    // Fallback used if building the JSON or parsing the body throws.
                    callback.onError("{errorMessage=\"Network Error\"}");
                }
            }
        };

        // Send request
        super.executeJsonRequest(context, successListener, errorListener);
    }
}
