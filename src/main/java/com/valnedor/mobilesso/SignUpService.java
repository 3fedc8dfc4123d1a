/*
 * Declares a Retrofit POST to signup that sends the options map as the body with a fixed JSON
 * Content-Type and no Authorization header.
 */
package com.valnedor.mobilesso;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

interface SignUpService {
    @Headers({
            "Content-Type: application/json", // provide headers here
    })
    @POST("signup")
    Call<ResponseBody> signUp(@Body Map<String, Object> options);
}
