/*
 * Models one radio schedule record: a required program file, an optional channel and seven
 * nullable programme lists, one per weekday, plus the table and column names for storing it. Each
 * list holds RadioProgrammeEntity items.
 */
package com.obveren.content.db.entity

import com.google.gson.annotations.SerializedName

data class RadioScheduleEntity(

        val programFile: String,

        val channel: String?,

        val monday: List<RadioProgrammeEntity>?,

        val tuesday: List<RadioProgrammeEntity>?,

        val wednesday: List<RadioProgrammeEntity>?,

        val thursday: List<RadioProgrammeEntity>?,

        val friday: List<RadioProgrammeEntity>?,

        val saturday: List<RadioProgrammeEntity>?,

        val sunday: List<RadioProgrammeEntity>?

) {
    data class RadioProgrammeEntity(
            @SerializedName("startTime")
            val startTime: String?,
            @SerializedName("duration")
            val duration: String?,
            @SerializedName("title")
            val title: String?,
            @SerializedName("description")
            val description: String?,
            @SerializedName("image")
            val image: String?,
            @SerializedName("viewMorePath")
            val viewMorePath: String?,
            @SerializedName("tid")
            val tid: String?
    )

    companion object {
        const val TABLE_NAME = "radio_schedule"
        const val COL_PROGRAM_FILE = "program_file"
        const val COL_CHANNEL = "channel"
        /**
         * There is one column per weekday, named to match the monday to sunday properties.
         */
        const val COL_MONDAY = "monday"
        const val COL_TUESDAY = "tuesday"
        const val COL_WEDNESDAY = "wednesday"
        const val COL_THURSDAY = "thursday"
        const val COL_FRIDAY = "friday"
        const val COL_SATURDAY = "saturday"
        const val COL_SUNDAY = "sunday"
    }
}
