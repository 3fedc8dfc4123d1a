/*
 * Links a social-provider login to an account with a GET to the connect endpoint, or to
 * google/onetap, choosing v2 or v3 according to useV3. getUrl builds provider-specific query
 * parameters for facebook, google, google_one_tap and apple, and returns null for any other
 * provider. connect adds a Bearer header for facebook, google_one_tap and apple, then sorts the
 * replies. A JSON status of 200 goes to onSuccess. Under v3, an AuthFailureError whose error text
 * is User does not exist goes to onUserNotFound, and everything else goes to onError. provider
 * must be set before connect, which calls equalsIgnoreCase on it.
 */
package com.valnedor.mobilesso;

import android.content.Context;
import android.net.Uri;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class SocialConnectRequest extends BaseSsoRequest {

    public interface SocialConnectCallback {
        void onSuccess(JSONObject response);

        void onUserNotFound(JSONObject response);

        void onError(String errorMessage);
    }

    public String clientId;
    public String secretKey;
    public String provider;

    public String accessToken;
    public long tokenExpiry;

    public String authCode;
    /**
     * firstName and lastName must be non-null for apple, because getUrl calls isEmpty on them;
     * empty strings are simply left out of the URL.
     */
    public String firstName; //Apple  Only
    public String lastName; //Apple  Only
    public boolean useV3 = false;

    public SocialConnectCallback callback;

    public SocialConnectRequest() {
        endpoint = "connect";
    }

    /**
     * true targets google/onetap; false gives the same endpoint as the no-argument constructor.
     */
    public SocialConnectRequest(boolean oneTap) {
        if (oneTap) {
            endpoint = "google/onetap";
            return;
        }
        endpoint = "connect";
    }

    @Override
    public String getUrl() {
        // Calling equalsIgnoreCase on the constant means a null provider falls through to the
        // final return null instead of throwing.
        if ("facebook".equalsIgnoreCase(this.provider)) {
            Uri.Builder uriBuilder = Uri.parse(super.getUrlForVersion(useV3)).buildUpon()
                    .appendQueryParameter("client_id", clientId)
                    .appendQueryParameter("secret_key", secretKey)
                    .appendQueryParameter("provider", this.provider)
                    .appendQueryParameter("token_expiry", String.valueOf(tokenExpiry));

            return uriBuilder.build().toString();
        } else if ("google".equalsIgnoreCase(this.provider)) {
            // google sends its authorization code as the code parameter, and connect adds no
            // Bearer header for it.
            Uri.Builder uriBuilder = Uri.parse(super.getUrlForVersion(useV3)).buildUpon()
                    .appendQueryParameter("client_id", clientId)
                    .appendQueryParameter("secret_key", secretKey)
                    .appendQueryParameter("provider", this.provider)
                    .appendQueryParameter("code", authCode)
                    .appendQueryParameter("token_expiry", String.valueOf(tokenExpiry));

            return uriBuilder.build().toString();
        } else if ("google_one_tap".equalsIgnoreCase(this.provider)) {
            // google_one_tap is sent with provider google, plus the device id from SsoManager.
            Uri.Builder uriBuilder = Uri.parse(super.getUrlForVersion(useV3)).buildUpon()
                    .appendQueryParameter("client_id", clientId)
                    .appendQueryParameter("secret_key", secretKey)
                    .appendQueryParameter("provider", "google")
                    .appendQueryParameter("token_expiry", String.valueOf(tokenExpiry))
                    .appendQueryParameter("device_id", SsoManager.getInstance().getDeviceId());

            return uriBuilder.build().toString();
        } else if ("apple".equalsIgnoreCase(this.provider)) {
            Uri.Builder uriBuilder = Uri.parse(super.getUrlForVersion(useV3)).buildUpon()
                    .appendQueryParameter("client_id", clientId)
                    .appendQueryParameter("secret_key", secretKey)
                    .appendQueryParameter("provider", this.provider)
                    .appendQueryParameter("token_expiry", String.valueOf(tokenExpiry));

            // Each name is added only when non-empty; an empty first name with a non-empty last
            // name adds only last_name.
            if (!firstName.isEmpty())
                uriBuilder = uriBuilder
                        .appendQueryParameter("first_name", firstName);

            if (!lastName.isEmpty())
                uriBuilder = uriBuilder
                        .appendQueryParameter("last_name", lastName);

            return uriBuilder.build().toString();

        }

        // Any provider not matched above yields null here.
        return null;
    }

    public void connect(Context context, SocialConnectCallback callback) {

        // Add callback
        this.callback = callback;

        // Set headers
        headers.put("Content-Type", "application/json");
        // google, which uses the code flow, is the only listed provider sent without a Bearer
        // token.
        if (this.provider.equalsIgnoreCase("facebook") ||
                (this.provider.equalsIgnoreCase("google_one_tap")) ||
                (this.provider.equalsIgnoreCase("apple"))) {
            headers.put("Authorization", "Bearer " + accessToken);
        }

        // Set success and error listeners
        Response.Listener<String> successListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonResponse = new JSONObject(response);
                    // An HTTP success whose JSON status is not 200, or a body with no status
                    // field, ends up in onError.
                    if (jsonResponse.getInt("status") == 200) {
                        callback.onSuccess(jsonResponse);
                    } else {
                        // failure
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
                // Only under v3 is the error body parsed; under v2, even an auth failure takes the
                // generic branch below.
                if (error instanceof AuthFailureError && useV3) {
                    try {
                        if (error.networkResponse.data != null) {
                            String body = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                            JSONObject errorJson = new JSONObject(body);

                            // The comparison is exact and case-sensitive. A body with no error
                            // field throws JSONException, whose message reaches onError through
                            // the catch.
                            if (!errorJson.getString("error").equals("User does not exist")) {
                                // error
                                callback.onError(errorJson.getString("error"));
                            } else {
                                // user not found
                                callback.onUserNotFound(errorJson);
                            }
                        } else {
                           callback.onError("Network Response Empty");
                        }
                    } catch (Exception e) {
                        callback.onError(e.getMessage());
                    }
                }
                else {
                    // These null checks cover the callback and the error; when Volley gives no
                    // message, the callback gets Internal Error.
                    if (callback != null && error != null && error.getMessage() != null) {
                        callback.onError(error.getMessage());
                    } else if (callback != null) {
                        callback.onError("Internal Error");
                    }
                }
            }
        };

        // Send request
        super.executeRequest(context, successListener, errorListener);
    }

}
