/*
 * Gson fills a topic's tid, type, show name and uuid; all four are declared non-null.
 */
package com.obveren.content.network.response

import com.google.gson.annotations.SerializedName

data class TopicResponse(
    @SerializedName("tid") val tid: String,
    @SerializedName("type") val type: String,
    @SerializedName("show_name") val showName: String,
    @SerializedName("uuid") val uuid: String
)
