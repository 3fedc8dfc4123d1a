/*
 * Renews an access token with a GET to the v2 renewtoken endpoint. Client credentials and the
 * expiry go in the query string, and the current token goes in a Bearer header. The reply counts
 * as success only when its JSON status is 200; anything else is reported as a fixed error string.
 */
package com.valnedor.mobilesso;

import app.config.ApiHosts;
import android.content.Context;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class RenewTokenRequest extends BaseSsoRequest {
    public interface RenewTokenCallback {
        void onSuccess(JSONObject jsonResponse);

        void onError(String errorMessage);
    }

    public String clientId;
    public String secretKey;
    public String accessToken;
    public long tokenExpiry;

    public RenewTokenCallback callback;

    public RenewTokenRequest() {
        endpoint = "renewtoken";
    }

    @Override
    public String getUrl() {
        // For example, a tokenExpiry of 3600 appends token_expiry=3600, and the default 0 is still
        // sent as token_expiry=0.
        Uri.Builder uriBuilder = Uri.parse(ApiHosts.url(super.getUrl())).buildUpon()
                .appendQueryParameter("client_id", clientId)
                .appendQueryParameter("secret_key", secretKey)
                .appendQueryParameter("token_expiry", String.valueOf(tokenExpiry));

        return uriBuilder.build().toString();
    }

    public void renewToken(Context context, RenewTokenCallback callback) {

        // Add callback
        this.callback = callback;

        method = Request.Method.GET;

        // Set headers
        headers.put("Content-Type", "application/json");
        // accessToken must be set before renewToken, because string concatenation would turn a
        // null token into the text Bearer null.
        headers.put("Authorization", "Bearer " + this.accessToken);

        // Set success and error listeners
        Response.Listener<String> successListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonResponse = new JSONObject(response);
                    if (jsonResponse.getInt("status") == 200) {
                        callback.onSuccess(jsonResponse);
                    } else {
                        callback.onError("Authentication unsuccessful");
                    }
                } catch (JSONException ex) {
                    callback.onError("Response parsing exception");
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley failure, including HTTP error codes, is reduced to this one
                // message.
                callback.onError("Network error");
            }
        };

        // Send request
        super.executeRequest(context, successListener, errorListener);
    }
}
