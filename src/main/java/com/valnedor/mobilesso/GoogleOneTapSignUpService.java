/*
 * Declares a Retrofit GET to onetapregistration that sends the options map as query parameters,
 * plus the caller's Authorization header, and returns the raw response body.
 */
package com.valnedor.mobilesso;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

interface GoogleOneTapSignUpService {
    @Headers({
            "Content-Type: application/json",
    })
    @GET("onetapregistration")
    Call<ResponseBody> signUp(@Header("Authorization") String authorization, @QueryMap Map<String, Object> options);
}
