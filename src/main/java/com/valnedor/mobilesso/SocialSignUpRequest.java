/*
 * Registers a user through a social provider by posting the provider's access token and client
 * details to the "connectregistration" endpoint on the v3 API host. Callers fill the public fields
 * and then call signUp, which builds a Retrofit service, adds the fields to the inherited params
 * and enqueues the call asynchronously. The outcome comes back through SignUpCallback either as
 * the parsed JSON body or as an error string.
 */
package com.valnedor.mobilesso;

import app.config.ApiHosts;
import android.net.Uri;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * MCMobileSSO Social Sign Up Request
 */
public class SocialSignUpRequest extends BaseSsoRequest {
    public String clientId;
    public String clientSecret;
    public String provider;
    public String accessToken;
    public String firstName;
    public String lastName;
    public long tokenExpiry;
    public String deviceId;
    /**
     * Held as a String and sent unchanged under "opt_in".
     */
    public String optIn;

    public SignUpCallback callback;

    public SocialSignUpRequest() {
        // Endpoint name for the inherited request setup.
        endpoint = "connectregistration";
    }

    @Override
    public String getUrl() {
        // Parses the parent URL and rebuilds it without adding any query or path parts.
        return Uri.parse(super.getUrl()).buildUpon().build().toString();
    }

    /**
     * Registers the user with the social provider's access token and reports the result
     * to the callback.
     *
     * @param callback
     */
    public void signUp(SignUpCallback callback) {
        this.callback = callback;

        // Uses the v3 host, unlike UserExistRequest, which uses the v2 host.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(ApiHosts.url(apiV3Url))
                .addConverterFactory(GsonConverterFactory.create());

        Retrofit retrofit = builder.build();

        SocialSignUpService service = retrofit.create(SocialSignUpService.class);

        // All fields must be set before signUp, because they are copied into params at call time.
        params.put("client_id", clientId);
        params.put("secret_key", clientSecret);
        params.put("provider", provider);

        // optional params
        if (provider.equals("apple")){
            params.put("first_name", firstName);
            params.put("last_name", lastName);
        }
        // A zero or negative expiry is left out of the request.
        if (tokenExpiry > 0) {
            params.put("token_expiry", tokenExpiry);
        }
        // Terms acceptance is always sent as true.
        params.put("terms_condition", true);

        params.put("device_id", deviceId);
        params.put("opt_in", optIn);

                // The social access token is passed to the service with a "Bearer " prefix,
                // separately from the params.
                Call<ResponseBody> loginCall = service.signUp("Bearer " + accessToken, params);
                loginCall.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Only status 200 counts as success; any other code, including other 2xx
                        // codes, goes to the error branch.
                        if (response.code() == 200) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body().string());
                                callback.onSuccess(jsonObject);
                            } catch (Exception ex) {
                                callback.onError("Invalid response");
                            }
                        } else {
                            try {
                                // The error body is read as JSON and its "error" field is
                                // forwarded; a body that is missing, not JSON or has no "error"
                                // field gives "Invalid response".
                                JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                String error = jsonObject.getString("error");
                                callback.onError(error);
                            } catch (Exception ex) {
                                callback.onError("Invalid response");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Transport failures give the fixed string "Network error", with no detail
                        // from the throwable.
                        callback.onError("Network error");
                    }
                });
    }

    public interface SignUpCallback {
        void onSuccess(JSONObject jsonObject);
        void onError(String error);
    }
}
