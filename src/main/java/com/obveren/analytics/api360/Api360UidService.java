/*
 * Retrofit interface for two GET endpoints under api/Profiles, each building its query string from
 * a map of names to values.
 */
package com.obveren.analytics.api360;

import com.obveren.content.network.response.UidResponse;
import com.google.gson.JsonObject;

import kotlin.coroutines.Continuation;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface Api360UidService {
  /**
   * The Continuation parameter is how a Kotlin suspend function looks from Java, so coroutine
   * callers get a UidResponse.
   */
  @GET("api/Profiles/GetMobileMeID")
  Object get360UidWithQueryMap(@QueryMap Map<String, String> queryMap,
      Continuation<? super UidResponse> continuation);

  @GET("api/Profiles/GetSegments")
  Call<JsonObject> getMeIDSeg(@QueryMap Map<String, String> pageViewId);
}
