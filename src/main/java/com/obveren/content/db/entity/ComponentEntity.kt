/*
 * Holds one content component as an immutable value, together with the programme, season, ad and
 * live-stream banner values it carries, and names the string keys for a table called "component"
 * and its columns. The nested types map JSON keys to properties through Gson's @SerializedName, so
 * a key may differ from its Kotlin name. The constants fix those spellings for the code that reads
 * or writes the columns.
 */
package com.obveren.content.db.entity

import com.google.gson.annotations.SerializedName

/**
 * id, originalId, labelDisplay, type, actualType, nids and viewMode are non-null. Every property
 * from backgroundColor on defaults to null except fieldHideTimestamp, which has no default and
 * must be passed even though it is nullable. As a data class, equals, hashCode and copy cover all
 * constructor properties, so two components with equal values compare equal.
 */
data class ComponentEntity(
    val id: String,
    val originalId: String,
    val label: String?,
    val labelDisplay: Boolean,
    val type: Int,
    val actualType: String,
    val nids: List<String>,
    val html: String?,
    val popUpHtml: String?,
    val viewMoreTitle: String?,
    val viewMoreUrl: String?,
    val viewMoreUrlFieldId: String?,
    val viewMoreUrlFieldType: String?,
    val imageUrl: String?,
    val viewMode: String,
    val program: String?,
    val programFile: String?,
    val landingPageType: Int?,
    val spotlightJson: String?,
    val adsDiscoverJson: String?,
    val ads: List<AdEntity>?,
    val programId: String?,
    val programme: ProgrammeEntity?,
    val backgroundColor: String? = null,
    val backgroundImage: String? = null,
    val classes: String? = null,
    val storySeason: SeasonEntity? = null,
    val uuid: String? = null,
    val englishCategory: String? = null,
    val placeHolder: String? = null,
    val subscriptionType: String? = null,
    val subDescription: String? = null,
    val image: String? = null,
    val title: String? = null,
    val body: String? = null,
    val attachment: String? = null,
    val radioStation: String? = null,
    val fieldHideTimestamp: String?,
    val liveStreamBanner: List<LiveStreamBannerEntity>? = null,
) {
    /**
     * Of the four properties, only uuid has no default, so it must be supplied whenever a
     * ProgrammeEntity is built in Kotlin.
     */
    data class ProgrammeEntity(
        @SerializedName("url") val url: String? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("about_show") val aboutShow: String? = null,
        @SerializedName("uuid") val uuid: String?
    )
    /**
     * The id, type and name properties are all nullable, but none has a default, so each must
     * still be passed explicitly.
     */
    data class SeasonEntity(
        @SerializedName("id") val id: String?,
        @SerializedName("type") val type: String?,
        @SerializedName("name") val name: String?
    )
    /**
     * The JSON key "noAd" fills the property noad, so a search under either spelling must allow
     * for the case change. Because sizes is List<List<Any>>, Gson has no concrete element type and
     * reads JSON numbers as Double. For example, [[300,250]] arrives as [[300.0, 250.0]], and a
     * consumer must convert these values before using them as integer sizes.
     */
    data class AdEntity(

        @SerializedName("adChannel") val adChannel: String?,

        @SerializedName("adUnit1") val adUnit1: String?,

        @SerializedName("adUnit2") val adUnit2: String?,

        @SerializedName("adtag1") val adtag1: String?,

        @SerializedName("device") val device: String?,

        @SerializedName("id") val id: String?,

        @SerializedName("infinitescroll") val infinitescroll: Boolean?,

        @SerializedName("isElevator") val isElevator: Boolean?,

        @SerializedName("largeads") val largeads: String?,

        @SerializedName("networkCode") val networkCode: String?,

        @SerializedName("noAd") val noad: String?,

        @SerializedName("pos") val pos: String?,

        @SerializedName("prgads") val prgads: String?,

        @SerializedName("replaceAdSection") val replaceAdSection: Boolean?,

        @SerializedName("sizes") val sizes: List<List<Any>>?,

        @SerializedName("vidnart") val vidnart: String?
    )

    /**
     * Every property defaults to null. The JSON key "now" fills eventDay, "is_today" is read as a
     * number and "is_rec" as text.
     */
    data class LiveStreamBannerEntity(
        @SerializedName("end_date")
        val endDate: String? = null,
        @SerializedName("end_date_time")
        val endDateTime: String? = null,
        @SerializedName("end_time")
        val endTime: String? = null,
        @SerializedName("is_rec")
        val isRec: String? = null,
        @SerializedName("is_today")
        val isToday: Int? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("start_date")
        val startDate: String? = null,
        @SerializedName("start_date_time")
        val startDateTime: String? = null,
        @SerializedName("start_time")
        val startTime: String? = null,
        @SerializedName("thumbnail_url")
        val thumbnailUrl: String? = null,
        @SerializedName("now")
        val eventDay: String? = null,
        @SerializedName("nid")
        val nid: String? = null,
        @SerializedName("countries")
        val countries: String? = null

    )

    /**
     * LABEL and COL_LABEL both hold "label", so either constant names the same column.
     */
    companion object {
        const val TABLE_NAME = "component"
        const val COL_ID = "id"
        const val COL_COMPONENT_ID = "component_id"
        const val LABEL = "label"
        const val COL_LABEL = "label"
        const val COL_VIEW_MORE_TITLE = "view_more_title"
        const val COL_ORIGINAL_ID = "original_id"
        const val COL_LABEL_DISPLAY = "label_display"
        const val COL_TYPE = "type"
        const val COL_ACTUAL_TYPE = "actual_type"
        const val COL_NIDS = "nids"
        const val COL_HTML = "html"
        const val COL_POPUP_HTML = "popup_html"
        const val COL_VIEW_MORE_URL = "view_more_url"
        const val COL_VIEW_MORE_URL_FIELD_ID = "view_more_url_field_id"
        const val COL_VIEW_MORE_URL_FIELD_TYPE = "view_more_url_field_type"
        const val COL_IMAGE_URL = "image_url"
        const val COL_VIEW_MODE = "view_mode"
        const val COL_PROGRAM = "program"
        const val COL_PROGRAM_FILE = "program_file"
        const val COL_LANDING_PAGE_TYPE = "landing_page_type"
        // COL_SPOTLIGHT and COL_DISCOVER_AD are spelled "spotlight" and "ads_discover", without
        // the Json suffix of the spotlightJson and adsDiscoverJson properties they sit beside.
        const val COL_SPOTLIGHT = "spotlight"
        const val COL_DISCOVER_AD = "ads_discover"
        const val COL_ADS = "ads"
        const val COL_PROGRAMME = "programme"
        const val COL_PROGRAM_ID = "program_id"
        const val COL_BACKGROUND_COLOR = "background_color"
        const val COL_BACKGROUND_IMAGE = "background_image"
        const val COL_CLASSES = "classes"
        const val COL_STORY_SEASON = "story_season"
        const val UUID = "uuid"
        const val ENGLISH_CATEGORY = "english_category"
        const val PLACEHOLDER = "placeholder"
        const val SUBSCRIPTION_TYPE = "subscription_type"
        const val SUB_DESCRIPTION = "sub_description"
        const val IMAGE = "image"
        const val TITLE = "title"
        const val BODY = "body"
        const val COL_ATTACHMENT = "attachment"
        const val COL_RADIO_STATION = "radio_station"
        // The value "livestreams" is spelled differently from the liveStreamBanner property, so a
        // lookup by property name will not find it.
        const val LIVE_STREAM_BANNER = "livestreams"
    }
}
