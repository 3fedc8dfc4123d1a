package com.obveren.content.network

import com.obveren.content.network.response.CiaWidgetTrackResponse
import retrofit2.http.GET
import retrofit2.http.Url

interface TrackService {
    @GET()
    suspend fun trackWidgetClicked(@Url track_url: String?): CiaWidgetTrackResponse
}
