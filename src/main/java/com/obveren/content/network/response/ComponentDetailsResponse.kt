/*
 * Describes the JSON body of a component-details reply as Gson reads it: one result object holding
 * a component's identity, optional view-more link settings, paging counts, its StoryResponse items
 * and display text such as title, body, label and html. Every property has a default, so a reply
 * that omits a key still yields a usable object.
 */
package com.obveren.content.network.response

import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor,
 * which lets Gson keep these defaults for keys missing from the JSON.
 */
data class ComponentDetailsResponse(
    @SerializedName("result")
    val result: Result = Result()
) {
    /**
     * Two widget identifiers come from separate keys: widgetId reads mobile_widget_id and
     * widgetIdNew reads widget_id; the SerializedName values, not the property names, must match
     * the server.
     */
    data class Result(
        @SerializedName("uuid")
        val uuid: String = "",
        @SerializedName("view_more_title")
        val viewMoreTitle: String? = null,
        @SerializedName("view_more_url")
        val viewMoreUrl: String? = null,
        @SerializedName("view_more_url_field_id")
        val viewMoreUrlFieldId: String? = null,
        @SerializedName("view_more_url_field_type")
        val viewMoreUrlFieldType: String? = null,
        @SerializedName("field_count")
        val fieldCount: Int? = null,
        @SerializedName("field_offset")
        val fieldOffset: Int? = null,
        @SerializedName("field_exclude_dedupe")
        val excludeDedupe: Int? = null,
        @SerializedName("24lb_token")
        val selriTiaToken: String? = null,
        @SerializedName("data")
        val data: List<StoryResponse> = emptyList(),
        @SerializedName("mobile_widget_id")
        val widgetId: String? = null,
        @SerializedName("image_media_mobile")
        val imageUrl: String? = null,
        @SerializedName("html")
        val html: String? = "",
        @SerializedName("absolute_url")
        val absoluteUrl: String? = null,
        @SerializedName("title")
        val title: String = "",
        @SerializedName("image")
        val image: String = "",
        @SerializedName("body")
        val body: String = "",
        @SerializedName("placeholder")
        val placeHolder: String = "",
        @SerializedName("label")
        val label: String = "",
        @SerializedName("subscription_type")
        val subscriptionType: String = "",
        @SerializedName("sub_description")
        val subDescription: String = "",
        @SerializedName("attachment")
        val attachment: String? = null,
        @SerializedName("widget_id")
        val widgetIdNew: String? = null,
        @SerializedName("field_hide_timestamp")
        val fieldHideTimestamp: String? = null
    )
}
