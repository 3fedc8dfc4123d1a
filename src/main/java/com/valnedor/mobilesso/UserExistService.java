/*
 * Declares a Retrofit POST to userexist that sends only the options map as the body, with a JSON
 * Content-Type and no authorization header.
 */
package com.valnedor.mobilesso;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

interface UserExistService {
    @Headers({
            "Content-Type: application/json",
    })
    @POST("userexist")
    Call<ResponseBody> userExists(@Body Map<String, Object> options);
}
