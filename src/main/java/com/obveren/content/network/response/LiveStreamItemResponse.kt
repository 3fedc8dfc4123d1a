/*
 * Describes the JSON reply listing live streams, as read by Gson: each @SerializedName string
 * picks the JSON key, so a property can be renamed freely, but editing an annotation changes which
 * key is read. The nesting runs from result to data to a list of livestreams, and each stream may
 * carry a per-weekday schedule. Times, flags and durations all arrive as raw strings, which
 * callers must parse themselves.
 */
package com.obveren.content.network.response

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter here and in Result has a default, so Kotlin also generates a
 * no-argument constructor for both; a reply without a result key then yields an empty Result whose
 * token and data are null.
 */
data class LiveStreamItemResponse(
    @SerializedName("result")
    val result: Result = Result(),
) {

    /**
     * The token's JSON key begins with a digit, so the property takes its own name.
     */
    data class Result(
        @SerializedName("24lb_token")
        val selriTiaToken: String? = null,
        @SerializedName("data")
        val data: Data? = null,
    )

    data class Data(
        @SerializedName("livestreams")
        val liveStreams: List<Livestreams>,
    )

    /**
     * One stream entry; only mid is declared non-null without a default.
     */
    data class Livestreams(
        @SerializedName("mid")
        val mid: String,
        @SerializedName("name")
        val name: String?,
        @SerializedName("field_description")
        val description: String?,
        @SerializedName("field_check_recurring")
        val checkRecurring: String?,
        @SerializedName("field_brightcove_id")
        val brightcoveId: String?,
        @SerializedName("brightcove_account")
        val brightcoveAccount: String?,
        @SerializedName("field_thumbnail_url")
        val thumbnailUrl: String?,
        @SerializedName("field_video_url_hls")
        val videoUrlHls: String?,
        @SerializedName("field_show_background_image")
        val showBackgroundImage: String?,
        @SerializedName("field_show_countdown")
        val showCountdown: String?,
        @SerializedName("field_duration")
        val duration: String?,
        @SerializedName("field_recurring_event")
        val recurringEvent: RecurringEvent? = null,
        @SerializedName("start_date_time")
        val startDateTime: String? = null,
        @SerializedName("end_date_time")
        val endDateTime: String? = null,
        @SerializedName("countries")
        val countries: String? = null,
    ) {
        // All fourteen times are nullable on their own, so a day may have a start time but no end
        // time.
        data class RecurringEvent(
            @SerializedName("monday_start_time")
            val mondayStartTime: String?,
            @SerializedName("monday_end_time")
            val mondayEndTime: String?,
            @SerializedName("tuesday_start_time")
            val tuesdayStartTime: String?,
            @SerializedName("tuesday_end_time")
            val tuesdayEndTime: String?,
            @SerializedName("wednesday_start_time")
            val wednesdayStartTime: String?,
            @SerializedName("wednesday_end_time")
            val wednesdayEndTime: String?,
            @SerializedName("thursday_start_time")
            val thursdayStartTime: String?,
            @SerializedName("thursday_end_time")
            val thursdayEndTime: String?,
            @SerializedName("friday_start_time")
            val fridayStartTime: String?,
            @SerializedName("friday_end_time")
            val fridayEndTime: String?,
            @SerializedName("saturday_start_time")
            val saturdayStartTime: String?,
            @SerializedName("saturday_end_time")
            val saturdayEndTime: String?,
            @SerializedName("sunday_start_time")
            val sundayStartTime: String?,
            @SerializedName("sunday_end_time")
            val sundayEndTime: String?,
        )
    }

}
