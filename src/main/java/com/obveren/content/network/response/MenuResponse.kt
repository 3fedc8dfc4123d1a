/*
 * Gson model of a menu tree, where each entry can nest child entries in below, to any depth, and
 * carry optional link options.
 */
package com.obveren.content.network.response

import com.google.gson.annotations.SerializedName

/**
 * weight stays the raw JSON String, so comparing two weights as text puts "10" before "9".
 */
data class MenuResponse(
    @SerializedName("field_id") val id: String? = null,
    @SerializedName("field_type") val contentType: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("uri") val uri: String? = null,
    @SerializedName("alias") val alias: String? = null,
    @SerializedName("weight") val weight: String? = null,
    @SerializedName("options") val options: MenuOptions? = null,
    @SerializedName("below") val below: List<MenuResponse>? = null,
    @SerializedName("absolute_url") val url: String? = null,
    @SerializedName("field_fast_edition_link") val fastUrl: String? = null,
) {
    /**
     * attributes has no default, unlike the outer menu fields.
     */
    data class MenuOptions(
        @SerializedName("attributes") val attributes: MenuAttributes?
    ) {
        /**
         * clazz takes the JSON key class, which holds a list of strings, while rel is a single
         * string.
         */
        data class MenuAttributes(
            @SerializedName("class") val clazz: List<String>?,
            @SerializedName("rel") val rel: String?,
        )
    }
}
