/*
 * Retrofit declaration of a suspending POST that sends a prebuilt request body to the story submit
 * endpoint and returns the raw response.
 */
package com.obveren.eyewitness.network;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface EyewitnessService {

    @POST("api/v1/story/submit")
    Object uploadEyewitness(
            @Body RequestBody body,
            Continuation<? super Response<ResponseBody>> continuation
    );
}
