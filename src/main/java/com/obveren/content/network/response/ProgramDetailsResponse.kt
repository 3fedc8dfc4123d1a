package com.obveren.content.network.response

import com.google.gson.annotations.SerializedName

/**
 * A programme term (api/v1/term/{id}): its details, the components of its landing and its seasons.
 */
data class ProgramDetailsResponse(
    @SerializedName("tid")
    val tid: String? = null,
    @SerializedName("uuid")
    val uuid: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("byline")
    val byline: List<String>? = null,
    @SerializedName("image")
    val image: MediaResponse? = null,
    @SerializedName("radio_station")
    val radioStation: String? = null,
    @SerializedName("schedule_date")
    val scheduleDate: String? = null,
    @SerializedName("noad")
    val noad: Boolean? = null,
    @SerializedName("prgads")
    val prgads: Boolean? = null,
    @SerializedName("components")
    val components: List<ComponentResponse>? = null,
    @SerializedName("seasons")
    val seasons: List<SeasonResponse>? = null
) {
    /**
     * A season of the programme; its episodes are fetched by id (latest-episode-video,
     * related-episode).
     */
    data class SeasonResponse(
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("episode_count")
        val episodeCount: Int? = null
    )
}
