/*
 * Registers the current device with the v2 API through Retrofit rather than the base class's
 * Volley queue. params carries the client credentials plus device details from Build and
 * DeviceInfo. The headers carry the stored device id and the auth token. processResponse treats
 * both 201 (created) and 409 (already registered) as success and passes the parsed body to the
 * callback. Other codes send the parsed error message to onError.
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

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RegisterDeviceRequest extends BaseSsoRequest {

    public interface RegisterDeviceCallback {
        void onSuccess(JSONObject jsonResponse);

        void onError(String error);
    }

    public String clientId;
    public String secretKey;
    public String authToken;

    public RegisterDeviceRequest() {
        endpoint = "device/register";
    }

    @Override
    public String getUrl() {
        // registerDevice does not use this URL; it builds its own Retrofit base URL.
        Uri.Builder uriBuilder = Uri.parse(super.getUrl()).buildUpon();
        return uriBuilder.build().toString();
    }

    public void registerDevice(Context context, String authToken, RegisterDeviceCallback callback) {
        // The token is stored on the instance and sent as the Authorization header exactly as
        // given, with no Bearer prefix added here.
        this.authToken = authToken;

        // A new Retrofit client is built on every call, based on the v2 URL after ApiHosts.url.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiHosts.url(apiV2Url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RegisterDeviceService service = retrofit.create(RegisterDeviceService.class);

        // Set params
        params.put("client_id", this.clientId);
        params.put("secret_key", this.secretKey);

        // Set Device Details
        params.put("type", "mobile");
        params.put("name", DeviceInfo.getDeviceName(context));
        params.put("manufacturer", Build.MANUFACTURER);
        params.put("model", Build.MODEL);
        // os is android- followed by the SDK level, for example android-34 on API 34.
        params.put("os", "android-" + Build.VERSION.SDK_INT);

        // Set headers
        Map<String, String> headersMap = new HashMap<>();
        headersMap.put("device-identifier", DeviceInfo.getStoredDeviceId(context));
        headersMap.put("Authorization", authToken);
        headersMap.put("Content-Type", "application/json");

        Call<ResponseBody> responseCall = service.registerDeviceService(params, headersMap);
        // enqueue runs the call asynchronously, so the result arrives later in one of the two
        // callback methods.
        responseCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Any IO or JSON exception thrown while reading the reply becomes a generic
                    // network error.
                    dispatchResponse(RegisterDeviceRequest.this, response, callback);
                } catch (Exception e) {
                    callback.onError("Network error");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.onError("Network error");
            }
        });
    }
    /**
     * Static entry point that forwards to processResponse on the given instance and lets its
     * exceptions reach the caller.
     */
    public static void dispatchResponse(RegisterDeviceRequest self, Response<ResponseBody> response, RegisterDeviceCallback callback) throws IOException, JSONException {
        self.processResponse(response, callback);
    }

    public final void processResponse(Response<ResponseBody> response, RegisterDeviceCallback callback) throws IOException, JSONException {
        // A 201 with no body, or a 409 or any other code with no error body, invokes no callback
        // at all.
        if (response.code() == 201 ) {
            if (response.body() != null) {
                // Success
                JSONObject jObject = new JSONObject(response.body().string());
                callback.onSuccess(jObject);
            }
        } else if (response.code() == 409 ) {
            // For a 409 the content is read from errorBody, because Retrofit keeps the content of
            // a non-2xx reply there.
            if (response.errorBody() != null) {
                // Already registered
                JSONObject jObject = new JSONObject(response.errorBody().string());
                callback.onSuccess(jObject);
            }
        } else {
            if (response.errorBody() != null) {
                // Error
                String errorMessage = ErrorResponseParser.parseErrorMessage(response.errorBody().string());
                callback.onError(errorMessage);
            }
        }
    }
}
