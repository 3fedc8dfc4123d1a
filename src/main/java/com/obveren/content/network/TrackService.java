/*
 * Sends a GET to a full tracking URL given on each call, and because @Url replaces the base URL,
 * @GET has no path.
 */
package com.obveren.content.network;

import com.obveren.content.network.response.CiaWidgetTrackResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface TrackService {

    @GET()
    Object trackWidgetClicked(@Url String track_url, Continuation<? super CiaWidgetTrackResponse> continuation);
}
