package com.obveren.content.network.response

import com.google.gson.annotations.SerializedName

/**
 * One page of the video-on-demand programmes (video-on-demand/all-vod).
 */
data class VodListingResponse(
    @SerializedName("results")
    val results: List<VodListingDetail>? = null,
    @SerializedName("pager")
    val pager: PagerResponse? = null
)

/**
 * A video programme; items without a tid are dropped by toVodListing.
 */
data class VodListingDetail(
    @SerializedName("tid")
    val tid: String? = null,
    @SerializedName("uuid")
    val uuid: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("image")
    val image: MediaResponse? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("landing_page")
    val landingPage: String? = null
)
