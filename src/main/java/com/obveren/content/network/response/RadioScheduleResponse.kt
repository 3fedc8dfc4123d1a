/*
 * Models a radio schedule JSON payload for Gson as nested lists: channel listings, each holding
 * day blocks, each day holding its programmes, with every value nullable.
 */
package com.obveren.content.network.response

import com.google.gson.annotations.SerializedName

data class RadioScheduleResponse(
    @SerializedName("Radiolistings")
    val radioListings: List<RadioListingResponse>? = null
) {
    /**
     * One channel's entry, where data carries its schedule split by day.
     */
    data class RadioListingResponse(

        @SerializedName("channel") val channel: String? = null,

        @SerializedName("data") val data: List<DataResponse>? = null

    ) {
        /**
         * One day's block, with Sch_day kept as raw text rather than a parsed date.
         */
        data class DataResponse(
            @SerializedName("Sch_day") val schDay: String? = null,

            @SerializedName("programmes") val programmes: List<ProgrammeResponse>? = null
        ) {
            /**
             * A single programme, where start time and duration stay as strings, so any time
             * arithmetic must parse them first.
             */
            data class ProgrammeResponse(
                @SerializedName("Start_time") val startTime: String? = null,

                @SerializedName("Duration") val duration: String? = null,

                @SerializedName("Title") val title: String? = null,

                @SerializedName("Desc") val desc: String? = null,

                @SerializedName("Image") val image: String? = null,

                @SerializedName("ViewMore") val viewMore: String? = null,

                @SerializedName("tid") val tid: String? = null

            )
        }

    }
}
