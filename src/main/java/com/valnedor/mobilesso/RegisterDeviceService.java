/*
 * Declares a Retrofit POST to device/register; each caller supplies both the body map and the full
 * header map.
 */
package com.valnedor.mobilesso;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

interface RegisterDeviceService {
    @POST("device/register")
    Call<ResponseBody> registerDeviceService(@Body Map<String, Object> options, @HeaderMap Map<String, String> headers);
}
