/*
 * Holds Gson-parsed analytics data: string maps for page views and media plays, and lists of
 * string maps for photos and videos.
 */
package com.obveren.content.model.analytics

import com.google.gson.annotations.SerializedName

data class Adobe(
    @SerializedName("pageview") var pageView: Map<String, String>? = null,
    @SerializedName("mediaplay") var mediaPlay: Map<String, String>? = null,
    @SerializedName("photos") var photos: List<Map<String, String>>? = null,
    @SerializedName("videos") var videos: List<Map<String, String>>? = null,
)
