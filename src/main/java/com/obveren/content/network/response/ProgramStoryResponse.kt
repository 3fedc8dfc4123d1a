package com.obveren.content.network.response

import com.google.gson.annotations.SerializedName

/**
 * A programme term as term-lists returns it. Programmes without a tid are dropped by the listing.
 */
data class ProgramStoryResponse(
    @SerializedName("tid")
    val tid: String? = null,
    @SerializedName("uuid")
    val uuid: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("image")
    val image: MediaResponse? = null,
    @SerializedName("title")
    val title: String? = null
)
