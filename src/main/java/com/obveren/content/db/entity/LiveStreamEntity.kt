/*
 * Room table describing live streams, one row per mid, which is the primary key. Apart from mid
 * and showCountdown, every column is nullable, so a row may carry only some of the stream's name,
 * description, player ids, URLs, flags, duration, schedule and countries.
 */
package com.obveren.content.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = LiveStreamEntity.TABLE_NAME)
data class LiveStreamEntity(
    @PrimaryKey
    @ColumnInfo(name = COL_MID)
    val mid: String,

    @ColumnInfo(name = COL_NAME)
    val name: String?,

    @ColumnInfo(name = COL_FIELD_DESCRIPTION)
    val description: String?,

    @ColumnInfo(name = COL_FIELD_CHECK_RECURRING)
    val checkRecurring: Boolean?,

    @ColumnInfo(name = COL_FIELD_BRIGHTCOVE_ID)
    val brightcoveId: String?,

    @ColumnInfo(name = COL_FIELD_BRIGHTCOVE_ACCOUNT)
    val brightcoveAccount: String?,

    @ColumnInfo(name = COL_FIELD_THUMBNAIL_URL)
    val thumbnailUrl: String?,

    @ColumnInfo(name = COL_FIELD_VIDEO_URL_HLS)
    val videoUrlHls: String?,

    @ColumnInfo(name = COL_FIELD_SHOW_BACKGROUND_IMAGE)
    val showBackgroundImage: Boolean?,

    @ColumnInfo(name = COL_FIELD_SHOW_COUNTDOWN)
    val showCountdown: Boolean,

    @ColumnInfo(name = COL_FIELD_DURATION)
    val duration: String?,

    @ColumnInfo(name = COL_START_DATE_TIME)
    val startDateTime: String?,

    @ColumnInfo(name = COL_END_DATE_TIME)
    val endDateTime: String?,

    @ColumnInfo(name = COL_COUNTRIES)
    val countries: String?
) {
    companion object {
        const val TABLE_NAME = "live_stream"

        const val COL_MID = "mid"

        const val COL_NAME = "name"

        const val COL_FIELD_DESCRIPTION = "description"

        const val COL_FIELD_CHECK_RECURRING = "check_recurring"

        const val COL_FIELD_BRIGHTCOVE_ID = "brightcove_id"

        const val COL_FIELD_BRIGHTCOVE_ACCOUNT = "brightcove_account"

        const val COL_FIELD_THUMBNAIL_URL = "thumbnail_url"

        const val COL_FIELD_VIDEO_URL_HLS = "video_url_hls"

        const val COL_FIELD_SHOW_BACKGROUND_IMAGE = "show_background_image"

        /**
         * showCountdown is the only Boolean that does not allow null, so Room makes its column NOT
         * NULL and every insert must supply it, while check_recurring and show_background_image
         * may stay null.
         */
        const val COL_FIELD_SHOW_COUNTDOWN = "show_countdown"

        const val COL_FIELD_DURATION = "duration"

        /**
         * Start and end times are stored as raw text rather than Instant, so no TypeConverter
         * applies and any ordering done in SQL compares strings.
         */
        const val COL_START_DATE_TIME = "start_date_time"

        const val COL_END_DATE_TIME = "end_date_time"

        const val COL_COUNTRIES = "countries"
    }
}
