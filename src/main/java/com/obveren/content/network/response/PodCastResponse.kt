/*
 * Maps one podcast item from JSON, with image, program and audio held as nested response objects.
 */
package com.obveren.content.network.response

import com.google.gson.annotations.SerializedName

/**
 * Only title has no default value, so a constructor call must supply it.
 */
data class PodCastResponse(
    @SerializedName("nid")
    val nid: String? = null,
    @SerializedName("uuid")
    val uuid: String? = null,
    @SerializedName("title")
    val title: String?,
    @SerializedName("publishdate")
    val publishDate: String? = null,
    @SerializedName("lastupdated")
    val lastUpdated: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("image")
    val image: MediaResponse? = null,
    @SerializedName("program")
    val programInfo: ProgramInfoResponse? = null,
    @SerializedName("audio")
    val audioInfo: AudioInfoResponse? = null,
)
