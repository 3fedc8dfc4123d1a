/*
 * Declares a Retrofit POST to device-signin that takes a body map plus caller-supplied headers and
 * declares no fixed headers.
 */
package com.valnedor.mobilesso;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

interface SignInService {
    @POST("device-signin")
    Call<ResponseBody> signIn(@Body Map<String, Object> options, @HeaderMap Map<String, String> headers);
}
