/*
 * Asks the v2 API's "userexist" endpoint whether a username is registered for a client.
 * checkExists puts the clientId and username into the inherited params and enqueues a Retrofit
 * call, delivering the raw JSON body or an error string to UserExistCallback. parseExistsResponse
 * then turns that body into a boolean.
 */
package com.valnedor.mobilesso;

import app.config.ApiHosts;
import android.net.Uri;

import app.device.ErrorResponseParser;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UserExistRequest extends BaseSsoRequest {
    public String clientId;
    public String username;

    public UserExistCallback callback;

    public UserExistRequest() {
        endpoint = "userexist";
    }

    @Override
    public String getUrl() {
        // Parses the parent URL and rebuilds it without adding any query or path parts.
        return Uri.parse(super.getUrl()).buildUpon().build().toString();
    }

    /**
     * Checks whether the username exists for the client and reports the result to the callback.
     *
     * @param callback
     */
    public void checkExists(UserExistCallback callback) {
        this.callback = callback;

        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(ApiHosts.url(apiV2Url))
                .addConverterFactory(GsonConverterFactory.create());

        Retrofit retroFit = builder.build();

        UserExistService service = retroFit.create(UserExistService.class);

        // clientId and username must be set before the call, because they are copied into params
        // here.
        params.put("client_id", clientId);
        params.put("username", username);

        Call<ResponseBody> exists = service.userExists(params);
        exists.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only status 200 hands the JSON body to onSuccess; a body that cannot be read or
                // parsed gives "Invalid response".
                if (response.code() == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        callback.onSuccess(jsonObject);
                    } catch (Exception ex) {
                        callback.onError("Invalid response");
                    }
                } else {
                    try {
                        // Any other status has its message pulled out by ErrorResponseParser; only
                        // a failure to read the body falls back to "Invalid response".
                        String error = ErrorResponseParser.parseErrorMessage(response.errorBody().string());
                        callback.onError(error);
                    } catch (IOException e) {
                        callback.onError("Invalid response");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures give the fixed string "Network error".
                callback.onError("Network error");
            }
        });
    }

    /**
     * Reads the boolean "response" field and falls back to false on any failure, so {"response":
     * true} gives true while {} or a null object gives false.
     */
    public static boolean parseExistsResponse(JSONObject jsonObject) {
        boolean exists = false;
        try {
            exists = jsonObject.getBoolean("response");
        } catch (Exception ex) {
        }
        return exists;
    }

    public interface UserExistCallback {
        void onSuccess(JSONObject jsonObject);
        void onError(String error);
    }
}
