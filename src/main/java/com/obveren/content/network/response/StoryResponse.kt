/*
 * Maps a story item from JSON through Gson, which fills each property from the key named in its
 * SerializedName annotation. A story holds optional nested objects for video details and for
 * shorts settings. Where an annotation lists alternate keys, Gson accepts any one of the listed
 * names for that property. Nearly every property is nullable, so callers must handle null for data
 * the server leaves out.
 */
package com.obveren.content.network.response

import com.obveren.short_forms.models.ShortFormCardType
import com.google.gson.annotations.SerializedName

/**
 * Each story property except prgads is nullable. absoluteUrl is filled from either "absolute_url"
 * or "link_absolute". The optional fast object carries the settings for the short form of the
 * story.
 */
data class StoryResponse(
    @SerializedName("nid") val nid: String? = null,
    @SerializedName("tid") val tid: String? = null,
    @SerializedName("field_hide_timestamp") val fieldHideTimestamp: String? = null,
    @SerializedName("title") val title: String?,
    @SerializedName(value = "absolute_url", alternate = ["link_absolute"]) val absoluteUrl: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("changed_date") val changedDate: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("category") val category: String?,
    @SerializedName("flag") val flag: String?,
    @SerializedName("selritia_source") val selriTiaSource: String?,
    @SerializedName("uuid") val uuid: String? = null,
    @SerializedName("video") val video: Video?,
    @SerializedName("type") val type: String?,
    @SerializedName("duration") val duration: String?,
    @SerializedName("landing_page") val landingPage: String?,
    @SerializedName("release_date") val releaseDate: String?,
    @SerializedName("video_program_title") val videoProgramTitle: String?,
    @SerializedName("content_origin") val contentOrigin: String?,
    @SerializedName("season") val season: SeasonResponse?,
    @SerializedName("content_origin_id") val contentOriginId: String?,
    @SerializedName("media_type") val mediaType: String? = null,
    @SerializedName("noad") val noad: Boolean? = false,
    @SerializedName("schedule_date") val scheduleDate: String?,
    @SerializedName("prgads") val prgads: Boolean = false,
    @SerializedName("author_detail") val authorDetail: AuthorDetailResponse?,
    @SerializedName("english_name") val englishName: String? = null,
    @SerializedName("fast")
    val fast: FastResponse? = null
) {
    // Shorts settings for a story. Four properties accept either of two JSON keys.
    // shortsImageUrl11 reads the key "1_1_shorts_image_url". The Boolean flags are nullable, so
    // null stays distinct from false.
    data class FastResponse(
        @SerializedName(value = "enable_shorts", alternate = ["enable_for_shorts"]) val isShortEnabled: Boolean?,
        @SerializedName(value = "field_headline_override_shorts", alternate = ["headline_ovride_for_shorts"]) val shortsHeadline: String?,
        @SerializedName(value = "field_tldr_shorts", alternate = ["tldr_for_shorts"]) val shortsTldr: String?,
        @SerializedName("shorts_image_url") val shortsImageUrl: String?,
        @SerializedName("1_1_shorts_image_url") val shortsImageUrl11: String?,
        @SerializedName("use_16_9") val isSpecialImage: Boolean?,
        @SerializedName("fast_url") val fastUrl: String?,
        @SerializedName("card_type") val cardType: String?,
        @SerializedName("tickaroo_body") val tickarooBody: String?,
        @SerializedName("tickaroo_publish_date") val tickarooPublishDate: String?,
        @SerializedName("live_flag") val liveFlag: Boolean?
    ) {
        /**
         * Gives true only when isShortEnabled is exactly true, so a null flag counts as disabled.
         * It also needs either a non-null shortsTldr, whatever its text, or a cardType equal to
         * the SELRITIA card type's value. Without the SELRITIA match, a missing TLDR gives false
         * even when shorts are enabled.
         */
        fun shouldShortEnabled(): Boolean {
            // For example, isShortEnabled true, shortsTldr null and cardType equal to SELRITIA's
            // value gives true. The same values with any other cardType give false.
            return isShortEnabled == true && (shortsTldr != null || cardType == ShortFormCardType.SELRITIA.value)
        }
    }

    // Video details for a story, covering its ids, timing, player, thumbnail and embed data.
    // showCountdown and embedStatus default to false. The DASH, HLS and MP4 stream URLs are
    // separate properties that default to null, so any of them can be absent on its own.
    data class Video(
        @SerializedName("video_id") val videoId:String?,
        @SerializedName("duration") val duration: String?,
        @SerializedName("account_id") val accountId: String?,
        @SerializedName("media_id") val mediaId: String?,
        @SerializedName("caption") val caption: String?,
        @SerializedName("start_time") val startTime: String?,
        @SerializedName("end_time") val endTime: String?,
        @SerializedName("show_countdown") val showCountdown: Boolean? = false,
        @SerializedName("player") val player: String?,
        @SerializedName("video_thumbnail_url") val thumbnailUrl: String?,
        @SerializedName("embed_video_status") val embedStatus: Boolean? = false,
        @SerializedName("embed_video_link") val embedLink: String?,
        @SerializedName("embed_video_id") val embedId: String?,
        @SerializedName("media_video_embed_field") val embedData: String?,
        @SerializedName("video_url_dash") val videoUrlDash: String? = null,
        @SerializedName("video_url_hls") val videoUrlHls: String? = null,
        @SerializedName("video_url_mp4") val videoUrlMp4: String? = null
    )
}
