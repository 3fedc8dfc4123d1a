/*
 * Signs a user in by posting credentials and device details to the v2 signin endpoint through
 * Retrofit. Its inputs come from public fields, so clientId, secretKey, username, password and
 * deviceId must be set before signIn. Only HTTP 200 counts as success, with the body parsed as
 * JSON. Other codes pass the parsed error body to onError, and transport failures give a fixed
 * network error.
 */
package com.valnedor.mobilesso;

import app.config.ApiHosts;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import app.device.DeviceInfo;
import app.device.ErrorResponseParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SignInRequest extends BaseSsoRequest {
    public interface SignInCallback {
        void onSuccess(JSONObject jsonResponse);

        void onError(String errorMessage);
    }

    public String clientId;
    public String secretKey;

    public String username;
    public String password;

    public String deviceId;
    public long tokenExpiry;

    public SignInCallback callback;

    public SignInRequest() {
        endpoint = "signin";
    }

    @Override
    public String getUrl() {
        // signIn does not use this URL, because its Retrofit client sets its own base.
        Uri.Builder uriBuilder = Uri.parse(super.getUrl()).buildUpon();

        return uriBuilder.build().toString();
    }

    public void signIn(Context context, SignInCallback callback) {

        // Add callback
        this.callback = callback;

        // A fresh Retrofit client is built on each call, based on the v2 URL after ApiHosts.url.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiHosts.url(apiV2Url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        SignInService service = retrofit.create(SignInService.class);

        // Set params
        params.put("client_id", this.clientId);
        params.put("secret_key", this.secretKey);
        params.put("username", this.username);
        params.put("password", this.password);
        params.put("device_id", this.deviceId);

        // Set Device Details
        params.put("type", "mobile");
        params.put("name", DeviceInfo.getDeviceName(context));
        params.put("manufacturer", Build.MANUFACTURER);
        params.put("model", Build.MODEL);
        params.put("os", "android-" + Build.VERSION.SDK_INT);

        // A zero or negative expiry leaves token_expiry out of the request entirely.
        if (tokenExpiry > 0) {
            params.put("token_expiry", tokenExpiry);
        }

        // Set headers
        Map<String, String> headersMap = new HashMap<>();
        // The stored device id goes in a header here, in addition to the deviceId field sent in
        // params.
        headersMap.put("device-identifier", DeviceInfo.getStoredDeviceId(context));
        headersMap.put("Content-Type", "application/json");

        // Call SignIn service
        Call<ResponseBody> responseCall = service.signIn(params, headersMap);
        responseCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Success
                if (response.code() == 200) {

                    try {
                        // A missing or non-JSON body throws here and is reported as Invalid
                        // response.
                        JSONObject jsonResponse = new JSONObject(response.body().string());
                        callback.onSuccess(jsonResponse);
                    } catch (Exception ex) {
                        callback.onError("Invalid response");
                    }
                } else {
                    // Error
                    try {
                        // The error body is read as text and passed to ErrorResponseParser; if
                        // reading it fails, the callback gets Invalid response.
                        String errorMessage = ErrorResponseParser.parseErrorMessage(response.errorBody().string());
                        callback.onError(errorMessage);
                    } catch (IOException ex2) {
                        callback.onError("Invalid response");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.onError("Network error");
            }
        });
    }
}
