/*
 * Holds the JSON shape of one page component and its nested ad, live-stream and spotlight entries,
 * for Gson to fill by matching each @SerializedName key. The spotlights list is parsed straight
 * into SpotlightResponse items. The ads and livestreams lists are typed as List<Any>, so Gson
 * turns each of their elements into generic maps and lists rather than into Ad or
 * LiveStreamBanner. Instances are read-only values, with equality and copying supplied by the data
 * classes.
 */
package com.obveren.content.network.response

import com.google.gson.annotations.SerializedName

/**
 * Only title, body, viewMode, region and weight lack defaults, so any Kotlin code calling this
 * constructor must pass them; region and weight are the only non-nullable fields. Because not
 * every parameter has a default, the class has no no-argument constructor, and the defaults apply
 * only when Kotlin code builds an instance. labelDisplay is Any?, so it takes whatever JSON value
 * arrives, such as a string, a number or an object.
 */
data class ComponentResponse (
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("label_display")
    val labelDisplay: Any? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("uuid")
    val uuid: String? = null,
    @SerializedName("title")
    val title: String?,
    @SerializedName("mobile_widget_id")
    val mobileWidgetId: String? = null,
    @SerializedName("body")
    val body: String?,
    @SerializedName("view_mode")
    val viewMode: String?,
    @SerializedName("region")
    val region: String,
    @SerializedName("weight")
    val weight: Int,
    @SerializedName("program")
    val program: String? = null,
    @SerializedName("program_file")
    val programFile: String? = null,
    @SerializedName("ads")
    val ads: List<Any>? = null,
    @SerializedName("spotlights")
    val spotlights: List<SpotlightResponse>? = null,
    @SerializedName("program_id")
    val programId: String? = null,
    @SerializedName("view_more_title")
    val viewMoreTitle: String? = null,
    @SerializedName("view_more_url")
    val viewMoreUrl: String? = null,
    @SerializedName("view_more_url_field_id")
    val viewMoreUrlFieldId: String? = null,
    @SerializedName("view_more_url_field_type")
    val viewMoreUrlFieldType: String? = null,
    @SerializedName("placeholder")
    val placeHolder: String? = null,
    @SerializedName("subscription_type")
    val subscriptionType: String? = null,
    @SerializedName("sub_description")
    val subDescription: String? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("radio_station")
    val radioStation: String? = null,
    @SerializedName("livestreams")
    val liveStreamBanner:List<Any>? = null,
    ) {
    // Every field is nullable with no default, so building one in code needs all sixteen values.
    // Kotlin names like noad differ from their JSON keys, and SerializedName maps one to the
    // other. sizes is a list of lists of Any, and Gson reads JSON numbers inside Any as Double, so
    // a size pair like [300, 250] arrives as 300.0 and 250.0.
    data class Ad(
        @SerializedName("adChannel")
        val adChannel: String?,
        @SerializedName("adUnit1")
        val adUnit1: String?,
        @SerializedName("adUnit2")
        val adUnit2: String?,
        @SerializedName("adtag1")
        val adtag1: String?,
        @SerializedName("device")
        val device: String?,
        @SerializedName("id")
        val id: String?,
        @SerializedName("infinitescroll")
        val infinitescroll: Boolean?,
        @SerializedName("isElevator")
        val isElevator: Boolean?,
        @SerializedName("largeads")
        val largeads: String?,
        @SerializedName("networkCode")
        val networkCode: String?,
        @SerializedName("noAd")
        val noad: String?,
        @SerializedName("pos")
        val pos: String?,
        @SerializedName("prgads")
        val prgads: String?,
        @SerializedName("replaceAdSection")
        val replaceAdSection: Boolean?,
        @SerializedName("sizes")
        val sizes: List<List<Any>>?,
        @SerializedName("vidnart")
        val vidnart: String?
    )

    // Dates and times stay as raw strings and are not parsed here, and the JSON key now maps to
    // eventDay. nid and countries have no default, so they must be given when constructing.
    // isToday is the only numeric field, while isRec stays a string.
    data class LiveStreamBanner(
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
            val nid: String?,
            @SerializedName("countries")
            val countries: String?
    )
    // The JSON key image_media_mobile maps to thumbnail. Every field defaults to null, so this
    // class, unlike the outer one, can be built with no arguments.
    data class SpotlightResponse(
        @SerializedName("uuid")
        val uuid: String? = null,
        @SerializedName("view_more_title")
        val viewMoreTitle: String? = null,
        @SerializedName("view_more_url")
        val viewMoreUrl: String? = null,
        @SerializedName("view_more_url_field_id")
        val viewMoreUrlFieldId: String? = null,
        @SerializedName("view_more_url_field_type")
        val viewMoreUrlFieldType: String? = null,
        @SerializedName("image_media_mobile")
        val thumbnail: String? = null
    )
}
