/*
 * Holds the audio block nested in an item's JSON, with the stream and embed links, a duration kept
 * as a string, program and season references and an optional Apple Podcasts link.
 */
package com.obveren.content.network.response

import com.google.gson.annotations.SerializedName

data class AudioInfoResponse(
    @SerializedName("id")
    val id: String?,

    @SerializedName("audio_url")
    val audioUrl: String?,

    @SerializedName("durationseconds")
    val durationInSeconds: String?,

    @SerializedName("embedurl")
    val embedUrl: String?,

    @SerializedName("imageurl")
    val imageUrl: MediaResponse?,

    @SerializedName("programid")
    val programId: String?,

    @SerializedName("season")
    val season: String?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("apple_podcast_url")
    val applePodcast: ApplePodcastResponse?

) {
    data class ApplePodcastResponse(
        @SerializedName("url")
        val url: String?,

        @SerializedName("text")
        val text: String?
    )
}
