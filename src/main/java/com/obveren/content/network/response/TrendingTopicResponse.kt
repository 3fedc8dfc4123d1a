package com.obveren.content.network.response

import com.google.gson.annotations.SerializedName

/**
 *@property id tid
 */
data class TrendingTopicResponse(
    @SerializedName("tid") val id: String,
    @SerializedName("name") var name: String?,
    @SerializedName("link") val link: String?,
    @SerializedName("uuid") val uuid: String?,
    @SerializedName("landing_page") val landingPage: String? = null
)
