package com.obveren.content.network.response

import com.google.gson.annotations.SerializedName

/**
 * @param created time published
 * @param lastUpdate time updated
 */
data class LiveEventResponse(
    @SerializedName("nid") val nid: String,
    @SerializedName("newstitle") val newsTitle: String? = null,
    @SerializedName("created") val created: Long? = null,
    @SerializedName("lastupdate") val lastUpdate: Long? = null,
    @SerializedName("share") val url: String? = null,
    @SerializedName("contents") val content: String? = null,
    @SerializedName("keypoint") val keyPoint: Int? = null,
)
