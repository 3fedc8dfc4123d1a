/*
 * Maps one podcast episode from JSON, and keeps duration, episode and season as strings rather
 * than numbers.
 */
package com.obveren.content.network.response

import com.google.gson.annotations.SerializedName

/**
 * nid is the only property without a default, so Kotlin callers must pass it.
 */
data class PodcastEpisodeResponse(
    @SerializedName("nid")
    val nid: String,
    @SerializedName("uuid")
    val uuid: String? = null,
    @SerializedName("link")
    val link: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("publishdate")
    val publishDate: String? = null,
    @SerializedName("duration")
    val duration: String? = null,
    @SerializedName("episode")
    val episode: String? = null,
    @SerializedName("season")
    val season: String? = null,
)
