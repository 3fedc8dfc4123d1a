/*
 * Holds the JSON for one audio item, each property filled from the key named in its SerializedName
 * annotation. Nested objects come in as MediaResponse, ComponentResponse, AudioInfoResponse,
 * ProgramInfoResponse and SeasonInfo, while dates and episode and season numbers stay raw strings.
 */
package com.obveren.content.network.response

import com.google.gson.annotations.SerializedName

/**
 * Several parameters have no default, so there is no no-argument constructor and Gson builds the
 * object without running one; a missing key then leaves components and noad null, not their
 * defaults, and prgads false.
 */
data class AudioDetailsResponse(
    @SerializedName("nid")
    val nid: String? = null,

    @SerializedName("uuid")
    val uuid: String? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("publishdate")
    val publishDate: String? = null,

    @SerializedName("lastupdated")
    val lastUpdated: String? = null,

    @SerializedName("url")
    val url: String? = null,

    @SerializedName("image")
    val image: MediaResponse? = null,

    @SerializedName("brief")
    val brief: String? = null,

    @SerializedName("components")
    val components: List<ComponentResponse>? = emptyList(),

    @SerializedName("episodenumber")
    val episodeNumber: String?,

    @SerializedName("episodetitle")
    val episodeTitle: String?,

    @SerializedName("seasonnumber")
    val seasonNumber: String?,

    @SerializedName("audio")
    val audioInfo: AudioInfoResponse?,

    @SerializedName("program")
    val programInfo: ProgramInfoResponse?,

    @SerializedName("season")
    val seasonInfo: SeasonInfo?,

    @SerializedName("noAd")
    val noad: Boolean? = false,

    @SerializedName("schedule_date")
    val scheduleDate: String?,

    @SerializedName("prgads")
    val prgads: Boolean = false
) {
    /**
     * The JSON key season is read into name, so the label sits there, not in a field called
     * season.
     */
    data class SeasonInfo(
        @SerializedName("id")
        val id: String?,

        @SerializedName("type")
        val type: String?,

        @SerializedName("season")
        val name: String?
    )
}
