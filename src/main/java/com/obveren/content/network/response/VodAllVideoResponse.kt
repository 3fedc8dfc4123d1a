package com.obveren.content.network.response

import com.google.gson.annotations.SerializedName

/**
 * One page of all videos (video-on-demand/all), sorted by release date.
 */
data class VodAllVideoResponse(
    @SerializedName("results")
    val results: List<VodAllVideoDetail>? = null,
    @SerializedName("pager")
    val pager: PagerResponse? = null
)

/**
 * A video; items without a nid are dropped by toVodAllVideo.
 */
data class VodAllVideoDetail(
    @SerializedName("nid")
    val nid: String? = null,
    @SerializedName("uuid")
    val uuid: String? = null,
    @SerializedName("title")
    val title: String? = null,
    /** Seconds, possibly fractional ("95.5"). */
    @SerializedName("duration")
    val duration: String? = null,
    @SerializedName("release_date")
    val releaseDate: String? = null,
    @SerializedName("category")
    val category: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("image")
    val image: MediaResponse? = null
)
