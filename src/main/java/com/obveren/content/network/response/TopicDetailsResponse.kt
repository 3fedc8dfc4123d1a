/*
 * Holds a topic's uuid, tid, title, landing page and URL as read by Gson; every field defaults to
 * null, so Kotlin also generates a no-argument constructor.
 */
package com.obveren.content.network.response

import com.google.gson.annotations.SerializedName

data class TopicDetailsResponse(
    @SerializedName("uuid") val uuid: String? = null,
    @SerializedName("tid") val tid: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("landing_page") val landingPage: String? = null,
    @SerializedName("url") val url: String? = null,
)
