/*
 * Declares a Retrofit call that POSTs the options map to the autosignin path with a
 * caller-supplied Authorization header and returns the raw response body unparsed.
 */
package com.valnedor.mobilesso;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

interface AutoSignInService {
    @Headers({
            "Content-Type: application/json", // provide headers here
    })
    @POST("autosignin")
    Call<ResponseBody> autosignin(@Header("Authorization") String authorization, @Body Map<String, Object> options);
}
