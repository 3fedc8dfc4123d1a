/*
 * Registers a new account by posting profile, credential and consent fields to the v2 signup
 * endpoint through Retrofit; no header map is passed to the service. The optional gender,
 * dateOfBirth and tokenExpiry are added only when set. All other fields are always added, even
 * when null. Any 2xx reply counts as success, and other codes pass the parsed error body to
 * onError.
 */
package com.valnedor.mobilesso;

import app.config.ApiHosts;
import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.device.ErrorResponseParser;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SignUpRequest extends BaseSsoRequest {
    public interface SignUpCallback {
        void onSuccess(JSONObject jsonResponse);

        void onError(String errorMessage);
    }

    public String clientId;
    public String secretKey;

    public String firstName;
    public String lastName;
    public String username;
    public String password;

    public MCMobileSSOUserGender gender;
    /**
     * dateOfBirth is sent using the pattern yyyy-MM-dd.
     */
    public Date dateOfBirth;

    public String deviceId;
    public long tokenExpiry;
    /**
     * Because this is a boxed Boolean, it can be null, and null is put into params unchanged.
     */
    public Boolean subscribed;
    public String optIn;

    public SignUpCallback callback;

    public SignUpRequest() {
        endpoint = "signup";
    }

    @Override
    public String getUrl() {
        Uri.Builder uriBuilder = Uri.parse(super.getUrl()).buildUpon();

        return uriBuilder.build().toString();
    }

    public void signUp(Context context, SignUpCallback callback) {

        // Add callback
        this.callback = callback;

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiHosts.url(apiV2Url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        SignUpService service = retrofit.create(SignUpService.class);

        // A new formatter is made on each call; SimpleDateFormat formats using the device's
        // default time zone.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        // Set params
        params.put("client_id", this.clientId);
        params.put("secret_key", this.secretKey);

        params.put("first_name", this.firstName);
        params.put("last_name", this.lastName);
        params.put("username", this.username);
        params.put("password", this.password);

        if (gender != null) {
            // gender is sent as the enum constant's toString value.
            params.put("gender", this.gender.toString());
        }
        if (dateOfBirth != null) {
            params.put("dob", dateFormat.format(this.dateOfBirth));
        }
        if (tokenExpiry > 0) {
            params.put("token_expiry", tokenExpiry);
        }

        // terms_condition is always sent as true.
        params.put("terms_condition", true);
        params.put("device_id", this.deviceId);
        params.put("is_subscribed",this.subscribed);
        params.put("opt_in",this.optIn);

        // Call SignUp service
        Call<ResponseBody> responseCall = service.signUp(params);
        responseCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Success
                if (response.isSuccessful()) {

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
                        String errorMessage = ErrorResponseParser.parseErrorMessage(response.errorBody().string());
                        callback.onError(errorMessage);
                    } catch (IOException ex2) {
                        callback.onError("Invalid response");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures, such as no connection or a timeout, all give this message.
                callback.onError("Network error");
            }
        });
    }
}
