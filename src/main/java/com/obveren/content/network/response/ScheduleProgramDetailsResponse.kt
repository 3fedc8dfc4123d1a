/*
 * Models a TV schedule JSON payload for Gson: a build date plus per-channel listings, each with a
 * flat list of programmes. Unlike the radio model, programmes sit directly under a channel rather
 * than under day blocks, so each programme carries its own schedule date.
 */
package com.obveren.content.network.response

import com.google.gson.annotations.SerializedName

data class ScheduleProgramDetailsResponse(

    @SerializedName("lastBuildDate") val lastBuildDate: String?,

    @SerializedName("TVlistings") val tvListings: List<TVListing> = emptyList()

) {
    data class TVListing(

        @SerializedName("channel") val channel: String?,

        @SerializedName("programmes") val programmes: List<Programme> = emptyList()

    ) {
        /**
         * GUID is the only field declared non-nullable, while the schedule date, start time and
         * duration are kept as unparsed strings.
         */
        data class Programme(

            @SerializedName("Sch_date") val scheduleDate: String? = null,

            @SerializedName("Start_time") val startTime: String? = null,

            @SerializedName("Duration") val duration: String? = null,

            @SerializedName("Type") val type: String? = null,

            @SerializedName("Title") val title: String? = null,

            @SerializedName("Episode") val episode: String? = null,

            @SerializedName("Desc") val description: String? = null,

            @SerializedName("GUID") val guid: String,

            @SerializedName("Artistes") val artistes: String? = null,

            @SerializedName("MASTER_REF_KEY") val masterRefKey: String? = null

        )
    }
}
